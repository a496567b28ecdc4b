/*
 * Shows the home function entries from FunctionControl in a RecyclerView, one row per entry with
 * its icon, its title string and its description string. A tapped entry is passed to the listener
 * that the caller sets. The list reference is taken from FunctionControl.homeFunctions on first
 * access and kept for the adapter's life.
 */
package com.garvizo.waleclean.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvizo.waleclean.CleanMainApp
import com.garvizo.waleclean.R
import com.garvizo.waleclean.manager.FunctionControl

class FunctionTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val functionList: ArrayList<FunctionControl.CONTROLS> by lazy {
        FunctionControl.homeFunctions
    }
    @JvmField
    var listener: ItemClickListener? = null

    override fun getItemCount(): Int {
        return functionList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates VH.
        val vh = holder as VH
        vh.icon.setImageResource(functionList[position].icon)
        vh.title.text =
            CleanMainApp.mainContext.getString(functionList[position].title)
        vh.detail.text =
            CleanMainApp.mainContext.getString(functionList[position].description)
        // If no listener is set, taps are ignored. The entry is looked up by the position this row
        // was bound with.
        vh.itemView.setOnClickListener {
            listener?.onItemClick(functionList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_function_tabs, parent, false)
        return VH(view)
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.img_icon)
        val title: TextView = view.findViewById(R.id.tv_title)
        val detail: TextView = view.findViewById(R.id.tv_detail)
    }

    interface ItemClickListener {
        fun onItemClick(item: FunctionControl.CONTROLS)
    }
}

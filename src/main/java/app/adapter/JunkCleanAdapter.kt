/*
 * Feeds an ExpandableListView with junk groups, each a GroupItem whose junkList entries become
 * child rows. setGroups fills the shared groups list and asks for a redraw. The list then asks for
 * counts, ids and views, which all index into that same list, so positions are valid only against
 * its current contents. Group and child rows show a name, a size formatted from bytes, and a check
 * box whose change listener is given this adapter and the row's positions. Group rows are reused
 * through a GroupHolder kept in the row's tag, while child rows are inflated anew on each call.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.junk.model.GroupItem
import com.garvizo.waleclean.R
import java.text.DecimalFormat

class JunkCleanAdapter : BaseExpandableListAdapter() {
    @JvmField
    var groups: MutableList<GroupItem> = mutableListOf()
    /**
     * Holds the holder of whichever group row getGroupView bound last; it is reassigned on every
     * call, so it refers to the current row only within that call.
     */
    lateinit var groupHolder:GroupHolder

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, so later
     * changes to that list do not reach the adapter until setGroups is called again.
     */
    fun setGroups(list: List<GroupItem>) {
        groups.clear()
        groups.addAll(list)
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groups[groupPosition].junkList[childPosition]
    }

    /**
     * Ids are simply the positions, and hasStableIds reports them as stable.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val childView = LayoutInflater.from(parent?.context).inflate(R.layout.item_junk_list,parent,false)
        val icon = childView.findViewById<ImageView>(R.id.icon_junk)
        val name = childView.findViewById<TextView>(R.id.tv_junk_name)
        val size = childView.findViewById<TextView>(R.id.tv_junk_size)//大小单位要手动换算
        val checkBox = childView.findViewById<CheckBox>(R.id.ck_junk)
        val item = groups[groupPosition].junkList[childPosition]
        val fileSize = item.cacheSize
        // Sizes are bytes: a negative size shows nothing, zero shows "0 MB", and otherwise the
        // largest power of 1024 not above the value picks the unit. For 1536 bytes,
        // log10(1536)/log10(1024) is about 1.06, truncated to 1, and 1536/1024 formats as "1.5KB";
        // 1023 bytes gives index 0 and "1,023B". The number keeps at most one decimal and has no
        // space before the unit.
        val sizeStr = if (fileSize < 0L) {
            ""
        } else if (fileSize == 0L) {
            "0 MB"
        } else {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val bytes = fileSize.toDouble()
            val unitIndex = (Math.log10(bytes) / Math.log10(1024.0)).toInt()
            DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0, unitIndex.toDouble())) + units[unitIndex]
        }
        size.text = sizeStr
        name.text = item.applicationName
        icon.setImageDrawable(item.applicationIcon)
        // The state is set before any listener is attached to this freshly inflated box, so
        // filling it in does not report a change.
        checkBox.isChecked = item.isCheck //子节点的多选框状态为该子项的select状态
        //设置子节点实时自动联动
        checkBox.setOnCheckedChangeListener(FunctionCheckChangeListener(this,groupPosition,childPosition))
        return childView
    }

    override fun getChildrenCount(groupPosition: Int): Int {//每个组几个子节点（注意是child型接口）
        return groups[groupPosition].junkList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {//需要显示几个组
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
         // A recycled group row carries its GroupHolder in its tag, so the views are looked up
         // once per inflated row and then reused for later positions.
         val view: View = if (convertView == null) {//convertView,效果似乎是复用视图的
           val newView = LayoutInflater.from(parent?.context).inflate(R.layout.item_junk_group,parent,false)
             groupHolder = GroupHolder(newView)
             newView.tag = groupHolder
             newView
        } else {
            groupHolder = convertView.tag as GroupHolder
             convertView
        }
        // The arrow image follows the expanded state the list passes in on each bind.
        if(isExpanded) {
            groupHolder.arrowView.setImageDrawable(parent?.context?.getDrawable(R.mipmap.ic_arrow_open))
        } else {
            groupHolder.arrowView.setImageDrawable(parent?.context?.getDrawable(R.mipmap.ic_arrow_putaway))
        }
        groupHolder.nameView.text = groups[groupPosition].groupName
        val groupSize = groups[groupPosition].groupSize
        // Uses the same byte formatting as child rows, so a group of 2,621,440 bytes gives index 2
        // and shows "2.5MB".
        val groupSizeStr = if (groupSize < 0L) {
            ""
        } else if (groupSize == 0L) {
            "0 MB"
        } else {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val bytes = groupSize.toDouble()
            val unitIndex = (Math.log10(bytes) / Math.log10(1024.0)).toInt()
            DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0, unitIndex.toDouble())) + units[unitIndex]
        }
        groupHolder.countView.text = groupSizeStr
        // A reused row still carries the listener of the group it showed before; it is dropped
        // first, so setting the state does not report it for that group.
        groupHolder.checkBox.setOnCheckedChangeListener(null)
        groupHolder.checkBox.isChecked = groups[groupPosition].isSelect
        // The new listener is given this adapter, the group position and 0 as the child position.
        groupHolder.checkBox.setOnCheckedChangeListener(NotifyCleanCheckChangeListener(this,groupPosition,0))
        return view

    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Caches the four views of an item_junk_group row, found once when the row is inflated.
     */
    inner class GroupHolder(view: View) {
         val nameView:TextView = view.findViewById(R.id.tv_junk_name)
         val countView:TextView = view.findViewById(R.id.tv_select_count)
         val checkBox:CheckBox = view.findViewById(R.id.ck_junk)
         val arrowView:ImageView = view.findViewById(R.id.img_arrow)

    }

    /**
     * Optional receiver of group and child check changes, null until a caller sets it.
     */
    @JvmField
    var selectionListener: OnSelectionListener? = null

    interface OnSelectionListener {
        fun onGroupChecked(groupPosition: Int, isChecked: Boolean)
        fun onChildChecked(groupPosition: Int, childPosition: Int, isChecked: Boolean)
    }

}

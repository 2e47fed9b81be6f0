/*
 * Displays material entries in a RecyclerView, with each row showing the entry's title and link
 * joined into one string. Rows are bound from the mutable materialData list. Clicking a row passes
 * the displayed text to the optional callback. addMaterialData appends new entries and refreshes
 * the whole list.
 */
package com.renrito.speech.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrito.speech.R
import com.renrito.speech.bean.PanelMaterialBean

/**
 * 素材案例列表的适配器，点击条目时把条目文本传给回调
 */
class PanelMaterialAdapter(
    var ctx: Context,
    var materialData: MutableList<PanelMaterialBean>,
    private var onClickAction: ((materialText: String) -> Unit)? = null  // 在这里定义闭包变量
) : RecyclerView.Adapter<PanelMaterialAdapter.MaterialViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialViewHolder {
        val view = LayoutInflater.from(ctx).inflate(R.layout.speech_panel_material_list, parent, false)
        return MaterialViewHolder(view)
    }

    override fun getItemCount(): Int {
        return materialData.size
    }

    override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
        val oneData = materialData[position]
        // The title and link are joined with no separator, so a title "A" and link "b" display as
        // "Ab". The click handler below reads this same combined text.
        holder.titleVi.text = oneData.material_title + oneData.material_link
        holder.itemView.setOnClickListener {
            onClickAction?.invoke(holder.titleVi.text.toString())
        }
    }

    /**
     * list元素插入
     */
    fun addMaterialData(list: List<PanelMaterialBean>){
        println("素材案例列表数据 - list条数: ${list.size}")
        // An empty list leaves both the data and the views untouched.
        if(list.isNotEmpty()){
            materialData.addAll(list)
            notifyDataSetChanged()
        }
    }

    class MaterialViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleVi: TextView = itemView.findViewById(R.id.material_tv_content)
    }
}

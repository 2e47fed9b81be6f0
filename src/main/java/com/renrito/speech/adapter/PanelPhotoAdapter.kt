package com.renrito.speech.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.renrito.speech.R
import com.renrito.speech.bean.PanelPhotoBean
import com.squareup.picasso.Picasso

/**
 * PanelPhotoAdapter 是图片面板的适配器
 * 负责管理图片列表数据的显示和交互处理
 * @param ctx 上下文环境，用于加载布局资源
 * @param photoData 图片数据列表，包含所有图片信息
 * @param shareToSession 点击图片时的回调函数，可为null
 */
class PanelPhotoAdapter(
    var ctx: Context,
    var photoData: MutableList<PanelPhotoBean>,
    // 图片点击回调函数，参数为点击的图片数据
    private val shareToSession: ((photo: PanelPhotoBean) -> Unit)? = null
) : RecyclerView.Adapter<PanelPhotoAdapter.PhotoViewHolder>() {
    /**
     * 创建ViewHolder
     * @param parent 父容器
     * @param viewType 视图类型
     * @return 新创建的ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // With attachToRoot false, RecyclerView attaches the row itself, and parent still supplies
        // the XML layout params.
        val view = LayoutInflater.from(ctx).inflate(R.layout.speech_panel_photo_list, parent, false)
        return PhotoViewHolder(view)
    }

    /**
     * 获取数据项数量
     * @return 数据列表大小
     */
    override fun getItemCount(): Int {
        return photoData.size
    }

    /**
     * 绑定数据到ViewHolder
     * @param holder ViewHolder实例
     * @param position 数据位置
     */
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // Picasso loads in the background, and into() on a recycled view replaces any request
        // still pending for it.
        val oneData = photoData[position]
        // 使用Picasso加载图片
        Picasso.get().load(oneData.photo_url).into(holder.photoVi)
        // 设置标题文本
        holder.titleVi.text = oneData.name
        // 设置点击事件
        holder.itemView.setOnClickListener {
            // The listener is set again on every bind, so a recycled row always reports the item
            // it currently shows.
            Log.d("SpeechPanelPhotoAdapter", "点击了图片: ${oneData.name}")
            // 执行点击回调
            shareToSession?.invoke(oneData)
        }
    }

    /**
     * 添加图片数据到列表
     * @param list 要添加的图片数据列表
     */
    fun addPhotoData(list: List<PanelPhotoBean>){
        println("图片列表数据 - list条数: ${list.size}")
        // An empty list is only logged and triggers no redraw.
        if(list.isNotEmpty()){
            // This grows the same list object held in photoData.
            photoData.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * 图片视图持有者
     * @param itemView 图片项视图
     */
    class PhotoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        // 图片视图
        val photoVi: AppCompatImageView = itemView.findViewById(R.id.photo_vi)
        // 标题文本视图
        val titleVi: TextView = itemView.findViewById(R.id.photo_vi_title)
    }
}

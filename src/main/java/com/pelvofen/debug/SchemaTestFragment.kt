/*
 * Shows a debug screen that lists deep-link URIs in collapsible categories and launches whichever
 * entry the user taps. onViewCreated sets the title and back button, builds the RecyclerView
 * adapter, and then loads the category list into it. Binding, category toggling and item taps run
 * as BindingViewHolder extensions registered in setupRecyclerView. A tapped URI is first sent as
 * an implicit VIEW intent. If no activity resolves it, the same URI is sent explicitly to an
 * activity class looked up by name, and one sentinel entry opens a dialog for typing any URI
 * instead.
 */
package com.pelvofen.debug

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.didichuxing.doraemonkit.kit.core.BaseFragment
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * Schema跳转测试Fragment
 * 支持分类折叠展示和分类跳转
 * 使用BindingAdapter
 */
class SchemaTestFragment : BaseFragment() {
    
    /**
     * Assigned in onViewCreated from R.id.recyclerView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Created by setupRecyclerView and filled by loadSchemas, so setup must run first or
     * loadSchemas hits an uninitialized property.
     */
    lateinit var adapter: BindingAdapter
    
    // 返回按钮点击事件
    fun onBackClick(view: View) {
        // Called from the btnBack listener attached in onViewCreated. Closing the screen is left
        // to the base class's finish().
        finish()
    }
    
    private fun setupRecyclerView() {
        // Sets a linear layout manager and builds the adapter in one chain. Each model class is
        // mapped to its own row layout, so a model of any other class has no layout registered.
        adapter = recyclerView.linear().setup {
            // 注册分类项布局
            addType<SchemaCategory>(R.layout.debug_item_schema_category)
            // 注册子项布局
            addType<SchemaTestItem>(R.layout.debug_item_schema_test)
            
            onBind {
                // One bind routine serves both view types and branches on the model's class.
                onBindItem()
            }
            
            // 设置分类点击事件
            onClick(R.id.item_schema_category) {
                // Listeners attach to views with these IDs inside each row, so a row layout
                // lacking the ID never reaches the handler.
                onCategoryClick(it)
            }
            
            // 设置Schema测试项点击事件
            onClick(R.id.item_schema_test) {
                onSchemaClick(it)
            }
        }
    }
    
    private fun BindingAdapter.BindingViewHolder.onBindItem() {
        // The when has no else branch, so a model of any other class is left unbound.
        when (val item = getModel<Any>()) {
            is SchemaCategory -> {
                val tvCategoryName = findView<TextView>(R.id.tvCategoryName)
                val tvItemCount = findView<TextView>(R.id.tvItemCount)
                // Below, the arrow is rotated 90 degrees when itemExpand is true and 0 otherwise.
                // It therefore follows the category's state each time the row is rebound.
                val ivExpand = findView<ImageView>(R.id.ivExpand)
                
                tvCategoryName.text = item.name
                // Counts the full child list whether or not the category is expanded. For example,
                // the tools category with one entry shows "(1项)".
                tvItemCount.text = "(${item.items.size}项)"
                
                // 设置展开/折叠图标
                ivExpand.rotation = if (item.itemExpand) 90f else 0f
            }
            
            is SchemaTestItem -> {
                val tvSchemaTitle = findView<TextView>(R.id.tvSchemaTitle)
                val tvSchemaPriority = findView<TextView>(R.id.tvSchemaPriority)
                val tvSchemaUri = findView<TextView>(R.id.tvSchemaUri)
                
                tvSchemaTitle.text = item.description
                tvSchemaPriority.text = item.priority
                // Shows the raw URI string exactly as it will be parsed on tap.
                tvSchemaUri.text = item.uri
            }
        }
    }
    
    /**
     * Toggles the tapped category through the adapter's expandOrCollapse, passing true and the
     * holder's modelPosition. The arrow and child rows change only through the rebind that
     * follows.
     */
    private fun BindingAdapter.BindingViewHolder.onCategoryClick(viewId: Int) {
        val item = getModel<SchemaCategory>()
        // 切换展开状态
        expandOrCollapse(true, modelPosition)
    }
    
    private fun BindingAdapter.BindingViewHolder.onSchemaClick(viewId: Int) {
        val item = getModel<SchemaTestItem>()
        // Exact string match against the sentinel used as the tools entry's uri. That entry opens
        // the input dialog instead of being launched.
        if (item.uri == "自定义输入") {
            showCustomSchemaDialog()
            // Returning here keeps the sentinel text from being parsed and launched as a URI.
            return
        }
        jumpToSchema(item.uri)
    }
    
    private fun onCustomSchemaConfirm(editText: EditText, dialog: DialogInterface, which: Int) {
        val customSchema = editText.text.toString().trim()
        if (customSchema.isNotEmpty()) {
            jumpToSchema(customSchema)
        } else {
            ToastUtils.showShort("请输入有效的schema")
        }
    }
    
    /**
     * Results are reported only by toast. Nothing is returned, and exceptions raised in this
     * method never reach the caller.
     */
    fun jumpToSchema(schemaUri: String) {
        try {
            // Uri.parse does not validate its input, so a malformed string is not rejected here.
            // It reaches the resolution check and usually takes the fallback path.
            val uri = Uri.parse(schemaUri)
            
            // 直接跳转到目标页面，不依赖SchemaActivity的拦截
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            
            // 尝试跳转到目标页面
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                // resolveActivity returns null when no installed activity's intent filter matches
                // the URI. In that case the explicit fallback is tried instead of calling
                // startActivity, which would throw ActivityNotFoundException.
                startActivity(intent)
                // The success toast means only that startActivity returned; the target may still
                // ignore or reject the URI.
                ToastUtils.showShort("Schema跳转成功: $schemaUri")
            } else {
                // 如果无法直接跳转，尝试通过SchemaActivity处理
                jumpToSchemaActivity(schemaUri)
            }
        } catch (e: Exception) {
            // Catches failures from parsing and from startActivity here. The fallback method
            // catches its own failures and shows its own toast.
            ToastUtils.showShort("Schema跳转失败: ${e.message}")
        }
    }
    
    fun jumpToSchemaActivity(schemaUri: String) {
        try {
            val uri = Uri.parse(schemaUri)
            // Loaded by name at run time, so if the class is absent Class.forName throws
            // ClassNotFoundException. That exception is caught below and shown as a toast.
            val schemaClass = Class.forName("com.pelvofen.pixcake.ui.schema.SchemaActivity")
            // An explicit component skips intent-filter matching entirely. The URI travels as the
            // intent's data for the target activity to read.
            val intent = Intent(requireContext(), schemaClass)
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            ToastUtils.showShort("通过SchemaActivity处理: $schemaUri")
        } catch (e: Exception) {
            ToastUtils.showShort("SchemaActivity跳转失败: ${e.message}")
        }
    }
    
    fun loadSchemas() {
        // Each category holds entries with a uri, a title and a priority label, plus the
        // itemGroupPosition value passed as written. Only the first category sets itemExpand, so
        // it starts open and all the others start collapsed.
        val categories = listOf(
            // 首页模块
            SchemaCategory("首页模块", listOf(
                SchemaTestItem("pixcakemobile://home", "首页", "P0"),
                SchemaTestItem("pixcakemobile://home?module=tethered", "联机", "P0"),
                SchemaTestItem("pixcakemobile://purchse", "购买", "P0"),
                SchemaTestItem("pixcakemobile://personal", "个人中心", "P0"),
                SchemaTestItem("pixcakemobile://home?subModule=photoList", "照片", "P1"),
                SchemaTestItem("pixcakemobile://home?subModule=projectList", "项目", "P1"),
                SchemaTestItem("pixcakemobile://home?action=importPhoto", "导入图片", "P0"),
                SchemaTestItem("pixcakemobile://home?action=createProject", "创建项目", "P0")
            ), itemGroupPosition = 0).apply { itemExpand = true },
            
            // 预设模块
            SchemaCategory("预设模块", listOf(
                SchemaTestItem("pixcakemobile://edit?module=preset&action=custom", "我的预设", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=preset&action=recommend", "推荐预设", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=preset&action=recommend&materialId=100028934", "选中某个预设推荐素材(油画夏日)", "P2"),
                SchemaTestItem("pixcakemobile://edit?module=preset&shareToken=XSDGwNdtYTzzYc&materialId=0&categoryName=拯救废片", "导入口令预设(直接创建)", "开发中"),
                SchemaTestItem("pixcakemobile://edit?module=preset&shareToken=XSDGwNdtYTzzYc&materialId=0", "导入口令预设(创建分类)", "开发中"),
                SchemaTestItem("pixcakemobile://edit?module=preset&materialId=100028927", "预设跳转定位素材和分组(热门写真)", "P0")
            ), itemGroupPosition = 1),
            
            // 色彩模块
            SchemaCategory("色彩模块", listOf(
                SchemaTestItem("pixcakemobile://edit?module=palette&subModule=ailooks&materialId=11", "选中某个AI色彩调节素材(质感电影)", "P2"),
                SchemaTestItem("pixcakemobile://edit?module=palette&subModule=filter", "滤镜", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=palette&subModule=filter&materialId=140149", "选中某个滤镜素材", "P2"),
                SchemaTestItem("pixcakemobile://edit?module=palette&subModule=filter&categoryId=90017", "选中某个滤镜分类", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=palette&subModule=whiteBalance", "白平衡", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=palette&subModule=lightAdjust", "影调", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=palette&subModule=hsl", "HSL", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=palette&subModule=hsl&action=saturation", "HSL-饱和度", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=palette&subModule=hsl&action=brightness", "HSL-明度", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=palette&subModule=hsl&action=hue", "HSL-色相", "P1")
            ), itemGroupPosition = 2),
            
            // 人像模块
            SchemaCategory("人像模块", listOf(
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=removeFlaw", "祛除瑕疵", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=removeFlaw&action=faceFlaw", "祛除瑕疵-面部祛瑕", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=removeFlaw&action=faceTexture", "祛除瑕疵-面部祛纹", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=removeFlaw&action=bodyFlaw", "祛除瑕疵-身体祛纹", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=skinAdjust", "皮肤调整", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=skinAdjust&action=texture", "皮肤调整-皮肤质感", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=skinAdjust&action=texture&materialId=01", "皮肤调整-皮肤质感-选中某个素材", "P2"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=skinAdjust&action=color", "皮肤调整-肤色调整", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=faceReshape", "面部重塑", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=faceReshape&action=face", "面部重塑-脸型调整", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=faceReshape&action=eyes", "面部重塑-眼睛", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=faceReshape&action=nose", "面部重塑-鼻子", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=faceReshape&action=mouth", "面部重塑-嘴巴", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=teethBeautify", "牙齿美化", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=eyeEnhance", "眼睛增强", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=makeup", "妆容调整", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=hairAdjust", "头发调整", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=bodyBeautify", "全身美型", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=bodyBeautify&action=full", "全身美型-全身", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=bodyBeautify&action=upper", "全身美型-上身", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=portrait&subModule=bodyBeautify&action=lower", "全身美型-下身", "P1")
            ), itemGroupPosition = 2),
            
            // 编辑页模块
            SchemaCategory("编辑页模块", listOf(
                SchemaTestItem("pixcakemobile://edit?module=tetheredCamera", "联机拍摄", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=preset", "预设", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=palette", "色彩", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=portrait", "人像", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=clothes", "衣物", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=transform", "构图", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=liquify", "液化", "P0"),
                SchemaTestItem("pixcakemobile://edit?module=inpainting", "修复", "P0")
            ), itemGroupPosition = 3),
            
            // 液化模块
            SchemaCategory("液化模块", listOf(
                SchemaTestItem("pixcakemobile://edit?module=liquify&subModule=smooth", "平滑", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=liquify&subModule=twirlClockwise", "旋转", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=liquify&subModule=pucker", "褶皱", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=liquify&subModule=bloat", "膨胀", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=liquify&subModule=pushLeft", "左推", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=liquify&subModule=reconstruct", "重建", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=liquify&subModule=freezeMask", "冻结", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=liquify&subModule=thawMask", "解冻", "P1"),
                SchemaTestItem("pixcakemobile://edit?module=liquify&subModule=forwardWarp", "变形", "P1")
            ), itemGroupPosition = 4),
            
            // 联机模块
            SchemaCategory("联机模块", listOf(
                SchemaTestItem("pixcakemobile://home?module=tethered&action=wirelinkGuide", "有线联机引导", "P1")
            ), itemGroupPosition = 5),
            
            // 个人中心模块
            SchemaCategory("个人中心模块", listOf(
                SchemaTestItem("pixcakemobile://exportList", "导出列表", "P0"),
                SchemaTestItem("pixcakemobile://feedback", "问题反馈", "P0"),
                SchemaTestItem("pixcakemobile://settings", "设置", "P0")
            ), itemGroupPosition = 6),
            
            // H5页面模块
            SchemaCategory("H5页面模块", listOf(
                SchemaTestItem("pixcakemobile://webview?url=https://www.baidu.com", "Web页面", "P0")
            ), itemGroupPosition = 7),
            
            // action模块
            SchemaCategory("action 模块", listOf(
                SchemaTestItem("pixcakemobile://action/appUpdate", "升级检测", "P0")
            ), itemGroupPosition = 8),
            
            // 工具模块
            SchemaCategory("工具模块", listOf(
                SchemaTestItem("自定义输入", "手动输入Schema", "工具")
            ), itemGroupPosition = 9)
        )
        
        // Replacing models refreshes the whole list. Calling this again would reset every category
        // to its initial expand state.
        adapter.models = categories
    }
    
    fun showCustomSchemaDialog() {
        // Single-line text input. The hint shows the expected URI form, but any text is accepted.
        val editText = EditText(requireContext()).apply {
            hint = "输入schema：pixcakemobile://home"
            inputType = InputType.TYPE_CLASS_TEXT
        }
        
        // The negative button has no listener, so cancelling only dismisses the dialog. The
        // positive button passes the captured EditText to onCustomSchemaConfirm, and the dialog
        // closes whether or not the input was empty, so an empty entry means reopening it from the
        // list.
        AlertDialog.Builder(requireContext())
            .setTitle("自定义Schema测试")
            .setMessage("请输入要测试的schema地址：")
            .setView(editText)
            .setNegativeButton("取消", null)
            .setPositiveButton("跳转") { dialog, which ->
                onCustomSchemaConfirm(editText, dialog, which)
            }
            .show()
    }
    
    override fun onRequestLayout(): Int {
        // Layout resource handed to the base class. onViewCreated expects it to contain tvTitle,
        // btnBack and recyclerView, and the !! lookups throw NullPointerException if any is
        // missing.
        return R.layout.fragment_debug_config
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call runs first so any setup the base class does on the view is finished before
        // these lookups.
        super.onViewCreated(view, savedInstanceState)
        
        // 设置标题
        view.findViewById<TextView>(R.id.tvTitle)!!.text = "Schema跳转测试"
        
        // 绑定返回按钮点击事件
        view.findViewById<ImageView>(R.id.btnBack)!!.setOnClickListener { onBackClick(it) }
        
        // The !! turns a missing RecyclerView into an immediate NullPointerException rather than a
        // later failure.
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        setupRecyclerView()
        // Must follow setupRecyclerView, because loadSchemas assigns adapter.models and the
        // adapter field is lateinit.
        loadSchemas()
    }
}

package com.pelvofen.debug

// MiniAppSdk 测试项数据类
data class MiniAppSdkTestItem(val id: String, val title: String, val description: String, val action: (() -> Unit)?)

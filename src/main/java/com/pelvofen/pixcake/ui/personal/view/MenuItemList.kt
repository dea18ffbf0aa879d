/*
 * Renders a vertical settings-style list in which MenuItemList walks its models, asks itemShape
 * for a shape based on each item's position, and draws each item through MenuItem with a divider
 * between neighbours. MenuItem lays out one row with an optional icon, a title with an optional
 * description, an optional value string and an optional arrow, showing each optional part only
 * when the model supplies it. A click reaches the caller as the clicked model through onItemClick.
 * The outer column draws the background and rounds the whole block, while each item's shape bounds
 * only that item's clip and click area.
 */
package com.pelvofen.pixcake.ui.personal.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvofen.pixcake.R

import app.theme.ThemedText

/**
 * 单个菜单项：可选图标、标题、可选描述、可选当前值与箭头。
 */
@Composable
public fun MenuItem(
    model: MenuItemModel,
    shape: Shape,
    onClick: () -> Unit = {}
) {
    // The clip comes before clickable, so the press indication stays inside the item's shape. The
    // padding comes after clickable, so the 16dp/18dp margin also responds to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 18.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 12dp spacer sits inside the let, so a model without an icon has no leading gap.
            model.iconResId?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
            }

            // weight(1f) gives the text column all width left after the icon, value and arrow,
            // which pushes the value and arrow to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // 主标题
                ThemedText(
                    text = stringResource(model.textResId),
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                        textAlign = TextAlign.Start
                    )
                )

                // 描述
                model.descResId?.let {
                    // The 6dp gap is added only when a description exists, so items with only a
                    // title keep no extra space.
                    Spacer(modifier = Modifier.height(6.dp))
                    ThemedText(
                        text = stringResource(it),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            color = colorResource(R.color.color_777777), // color_777777
                            textAlign = TextAlign.Start
                        )
                    )
                }
            }

            // 当前值
            if (model.valueText.isNotEmpty()) {
                // Skipped for an empty valueText, and capped at 100dp wide so a long value cannot
                // take the title's space.
                ThemedText(
                    text = model.valueText,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .sizeIn(maxWidth = 100.dp), // 合理的最大宽度
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400), // ✅ 400 代表 Normal
                        color = colorResource(R.color.color_8b8b8b), // color_8b8b8b
                        textAlign = TextAlign.Right
                    )
                )
            }

            // 箭头
            if (model.isShowArrow) {
                // A fixed 24dp trailing icon, drawn only when isShowArrow is true.
                Image(
                    painter = painterResource(id = R.drawable.icon_personal_list_arrow), // ">" 图标
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}

// -------------------------------
//  复用：菜单列表容器
// -------------------------------

/**
 * 深色底（#181818）、细分割线（#333333）。
 * 首尾项仅一端圆角；无描边/阴影。文案统一用 ThemedText。
 */
@Composable
public fun MenuItemList(
    items: List<MenuItemModel>,
    backgroundColor: Color = Color(0xFF181818),
    dividerColor: Color = Color(0xFF333333),
    cornerRadius: Dp = 6.dp,
    onItemClick: (MenuItemModel) -> Unit = {}
) {
    // This clip rounds all four outer corners of the block, whatever shapes the items use.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor), // ✅ 不加 border/shadow
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For three items the indices 0, 1 and 2 give top-rounded, square and bottom-rounded
        // shapes, with two dividers between them.
        items.forEachIndexed { index, model ->
            val isFirst = index == 0
            // With one item, isFirst and isLast are both true. itemShape tests isFirst first, so
            // that item gets only top corners and relies on the outer clip for its bottom ones.
            val isLast = index == items.lastIndex
            val shape = itemShape(isFirst, isLast, cornerRadius)

            // The lambda captures this model, so onItemClick receives the tapped item and not an
            // index.
            MenuItem(
                model = model,
                shape = shape,
                onClick = { onItemClick(model) },
            )

            // 分割线：仅在非末项底部，不加阴影
            if (!isLast) {
                // n items produce n−1 dividers, and none follows the last item.
                HorizontalDivider(thickness = 1.dp, color = dividerColor)
            }
        }
    }
}



// 工具：根据位置给定形状（首尾圆角、中间直角）
fun itemShape(isFirst: Boolean, isLast: Boolean, radius: Dp): Shape =
    when {
        // Tested before isLast, so a lone item takes this branch.
        isFirst -> RoundedCornerShape(topStart = radius, topEnd = radius)
        // Any item that is neither first nor last falls through to the square shape below.
        isLast -> RoundedCornerShape(bottomStart = radius, bottomEnd = radius)
        else -> RoundedCornerShape(0.dp)
    }

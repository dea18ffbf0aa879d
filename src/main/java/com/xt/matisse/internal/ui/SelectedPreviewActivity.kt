package com.xt.matisse.internal.ui

import com.xt.matisse.internal.entity.Item

/** The preview of the selected photos (the grid's preview button), from the first one selected. */
class SelectedPreviewActivity : AlbumPreviewActivity() {
    override suspend fun loadItems(): Pair<List<Item>, Int> = selectedCollection.items() to 0
}

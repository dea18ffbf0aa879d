/*
 * Shows a swipeable full-screen preview. onCreate restores the selection from saved state or from
 * the launching intent's default bundle, wires the buttons, then loads the page list in a
 * coroutine and jumps to the starting page. The pager adapter reads the shared items list.
 * updateBars redraws the apply count, the check mark, the original toggle and the current file
 * size after each page change or selection change. Subclasses choose the pages by overriding
 * loadItems.
 */
package com.xt.matisse.internal.ui

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.xt.matisse.R
import com.xt.matisse.databinding.ActivityMediaPreviewBinding
import com.xt.matisse.databinding.FragmentPreviewItemBinding
import com.xt.matisse.internal.entity.Album
import com.xt.matisse.internal.entity.Item
import com.xt.matisse.internal.model.AlbumCollection
import com.xt.matisse.internal.ui.widget.IncapableDialog
import com.xt.matisse.ui.MatisseActivity
import config.SelectionSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selection.SelectedItemCollection

/**
 * Shows an album's photos one at a time, from the one long-pressed in the grid (extras
 * "extra_album", "extra_item"), with its mark to select it, the "original" toggle and the apply
 * button. It hands the selection back to [MatisseActivity] under "extra_result_bundle", with
 * "extra_result_apply" true when apply was tapped and false on back.
 */
open class AlbumPreviewActivity : AppCompatActivity() {
    private val spec = SelectionSpec.getInstance()
    private lateinit var binding: ActivityMediaPreviewBinding
    /**
     * Protected so that subclasses, such as the selected-photos preview, can build their pages
     * from it.
     */
    protected lateinit var selectedCollection: SelectedItemCollection
    /**
     * Empty until loadItems returns, so the pager shows no pages and current() returns null in the
     * meantime.
     */
    private var items: List<Item> = emptyList()
    /**
     * Starts from the caller's extra and is returned with the result, so the caller gets the
     * toggle's final state.
     */
    private var originalEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selectedCollection = SelectedItemCollection(this)
        // Saved state is used before the intent's bundle, so changes made before recreation are
        // not lost.
        selectedCollection.restore(savedInstanceState ?: intent.getBundleExtra(EXTRA_DEFAULT_BUNDLE))
        originalEnabled = intent.getBooleanExtra(MatisseActivity.EXTRA_RESULT_ORIGINAL_ENABLE, false)
        binding.pager.adapter = pages
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateBars()
        })
        binding.buttonBack.setOnClickListener { finishWithResult(false) }
        binding.buttonApply.setOnClickListener { finishWithResult(true) }
        binding.checkView.setOnClickListener { toggleCurrent() }
        // When originalable is off, the toggle is hidden entirely.
        binding.originalLayout.visibility = if (spec.originalable) View.VISIBLE else View.GONE
        binding.originalLayout.setOnClickListener {
            originalEnabled = !originalEnabled
            updateBars()
        }
        // Draws the bars once before the photos load, with no current photo.
        updateBars()
        lifecycleScope.launch {
            val (photos, start) = loadItems()
            items = photos
            // Relies on getItemPosition returning POSITION_NONE, so the pager rebuilds its pages
            // for the new list.
            pages.notifyDataSetChanged()
            // Without animation, so the pager lands straight on the starting photo.
            binding.pager.setCurrentItem(start, false)
            updateBars()
        }
    }

    /** The photos to page through and the one to show first. */
    protected open suspend fun loadItems(): Pair<List<Item>, Int> {
        @Suppress("DEPRECATION")
        val album = intent.getParcelableExtra<Album>(EXTRA_ALBUM)!!
        @Suppress("DEPRECATION")
        val item = intent.getParcelableExtra<Item>(EXTRA_ITEM)
        val photos = withContext(Dispatchers.IO) { AlbumCollection.queryMedia(this@AlbumPreviewActivity, album) }
        // indexOf uses Item's data-class equality. A missing or null pressed photo gives -1, which
        // becomes 0, so the preview starts at the first photo.
        return photos to photos.indexOf(item).coerceAtLeast(0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedCollection.save(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back returns the same result as the back button, so selection changes made here
        // still reach the caller.
        finishWithResult(false)
    }

    private fun current(): Item? = items.getOrNull(binding.pager.currentItem)

    private fun toggleCurrent() {
        val item = current() ?: return
        if (selectedCollection.isSelected(item)) {
            selectedCollection.remove(item)
        } else {
            // isAcceptable returns null when the photo may be added, otherwise the reason shown in
            // the dialog; the selection stays unchanged.
            val refusal = selectedCollection.isAcceptable(item)
            if (refusal != null) {
                IncapableDialog.newInstance("", refusal).show(supportFragmentManager, IncapableDialog::class.java.name)
                return
            }
            selectedCollection.add(item)
        }
        updateBars()
    }

    private fun updateBars() {
        val count = selectedCollection.count()
        // Apply stays disabled while nothing is selected.
        binding.buttonApply.isEnabled = count > 0
        binding.buttonApply.text = getString(R.string.button_apply, count)
        binding.checkView.setChecked(selectedCollection.isSelected(current()))
        binding.original.setChecked(originalEnabled)
        // Blank when there is no current photo.
        binding.size.text = current()?.let { Formatter.formatShortFileSize(this, it.size) }.orEmpty()
    }

    private fun finishWithResult(apply: Boolean) {
        // RESULT_OK is set even on back; the apply extra tells the caller whether apply was
        // tapped.
        setResult(RESULT_OK, Intent()
            .putExtra(EXTRA_RESULT_BUNDLE, selectedCollection.toBundle())
            .putExtra(EXTRA_RESULT_APPLY, apply)
            .putExtra(MatisseActivity.EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled))
        finish()
    }

    private val pages = object : PagerAdapter() {
        override fun getCount(): Int = items.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        // Every page counts as changed on notifyDataSetChanged, so pages built before the load are
        // dropped.
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        // Each page is a fresh view that is also the key object compared in isViewFromObject; the
        // image is requested at screen size.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = FragmentPreviewItemBinding.inflate(layoutInflater, container, false)
            val screen = resources.displayMetrics
            spec.imageLoader.loadFullImage(this@AlbumPreviewActivity, screen.widthPixels, screen.heightPixels, page.imageView, items[position].contentUri)
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView(obj as View)
        }
    }

    companion object {
        const val EXTRA_ALBUM = "extra_album"
        const val EXTRA_ITEM = "extra_item"
        const val EXTRA_DEFAULT_BUNDLE = "extra_default_bundle"
        const val EXTRA_RESULT_BUNDLE = "extra_result_bundle"
        const val EXTRA_RESULT_APPLY = "extra_result_apply"
    }
}

/*
 * Displays one onboarding page made of an image, a title and a description. newInstance packs a
 * GuidePageData into the fragment's arguments bundle, and onViewCreated reads those three keys
 * back into the bound views. Because of this, the content survives the fragment being rebuilt from
 * its arguments.
 */
package com.pelvofen.pixcake.ui.splash.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.pelvofen.pixcake.databinding.FragmentGuidePageBinding

class GuidePageFragment : Fragment() {

    private var _binding: FragmentGuidePageBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        const val ARG_IMAGE_RES = "image_res"
        const val ARG_TITLE = "title"
        const val ARG_DESCRIPTION = "description"

        fun newInstance(pageData: GuideFragment.GuidePageData): GuidePageFragment {
            return GuidePageFragment().apply {
                // The values travel as arguments rather than constructor fields, since a recreated
                // fragment gets only its saved arguments back.
                arguments = Bundle().apply {
                    putInt(ARG_IMAGE_RES, pageData.imageRes)
                    putString(ARG_TITLE, pageData.title)
                    putString(ARG_DESCRIPTION, pageData.description)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize ImmersionBar
        ImmersionBar.with(this, false).init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGuidePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // When arguments is null, the views keep whatever the layout defines.
        arguments?.let { args ->
            binding.imageView.setImageResource(args.getInt(ARG_IMAGE_RES))
            binding.titleText.text = args.getString(ARG_TITLE)
            binding.descriptionText.text = args.getString(ARG_DESCRIPTION)
        }
    }
}

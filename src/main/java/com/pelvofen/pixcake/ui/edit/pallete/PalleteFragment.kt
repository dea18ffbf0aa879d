/*
 * Hosts the filter list: the view binding inflates the layout, onViewCreated attaches a vertical
 * list of the fixed filter names, and a tap shows a short toast naming the filter. The binding
 * only exists between onCreateView and onDestroyView.
 */
package com.pelvofen.pixcake.ui.edit.pallete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvofen.pixcake.databinding.FragmentPalleteBinding

class PalleteFragment : Fragment() {

    private var _binding: FragmentPalleteBinding? = null
    /**
     * Non-null accessor; reading it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    // Filter names shown in the list
    private val filters = listOf("Filter 1", "Filter 2", "Filter 3", "Filter 4")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPalleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the adapter and RecyclerView
        val adapter = FilterAdapter(filters) { filter ->
            applyFilter(filter)
        }
        // LinearLayoutManager lays items out vertically by default.
        binding.recyclerViewFilters.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewFilters.adapter = adapter
    }

    private fun applyFilter(filter: String) {
        Toast.makeText(requireContext(), "Applying $filter", Toast.LENGTH_SHORT).show()
    }
}

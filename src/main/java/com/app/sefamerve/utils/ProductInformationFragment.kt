/*
 * Shows a product's details in a fragment created through newInstance, which stores the product in
 * the arguments bundle that onCreate reads back. After onCreateView inflates the layout,
 * onViewCreated fills it in one pass: section titles from the app's translations, the delivery
 * date range, two RecyclerView lists of attributes and model measurements, and a combined
 * explanation text. If the product is missing from the arguments, the lists stay empty and the
 * dates are not set.
 */
package com.app.sefamerve.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.AttributeResponse
import com.app.sefamerve.api.response.ModelSizesAttributeResponse
import com.app.sefamerve.api.response.ProductModelResponse
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.app.sefamerve.databinding.ItemModelMeasurementsBinding
import com.app.sefamerve.databinding.ItemProductDetailBinding
import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder

class ProductInformationFragment : Fragment() {
    /**
     * Written only in onCreate, which runs before onViewCreated reads it.
     */
    private var product: ProductModelResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when arguments or the key are absent, leaving every product-driven view
            // unfilled.
            product = it.getSerializable("param1") as ProductModelResponse?
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When translations are null every title keeps its layout text, and the delivery date
        // value is skipped too because it is nested in the same block.
        val translations = App.settings.getTranslations()

        // delivery dates
        translations?.let {
            view?.findViewById<TextView>(R.id.deliveryDatesTitleTextView)?.text =
                it.product_detail_estimated_date_text
            product?.delivery_dates?.delivery_dates_attributes?.let {
                view?.findViewById<TextView>(R.id.deliveryDatesValueTextView)?.text =
                    it.date_start + " - " + it.date_end
            }
        }

        // details text
        translations?.let {
            view?.findViewById<TextView>(R.id.productDetailsTitleTextView)?.text =
                it.product_detail_detail_text
            view?.findViewById<TextView>(R.id.modelMeasurementsTextView)?.text =
                it.product_detail_description_text
            view?.findViewById<TextView>(R.id.explanationTitleTextView)?.text =
                it.common_description_text
        }

        // attributes
        val attributeRows: ArrayList<Any> = ArrayList<Any>()
        attributeRows.clear()
        product?.attributes?.let {
            if (it.isNotEmpty()) {
                attributeRows.addAll(it)
            }
        }
        // Both lists are built the same way: rows of type Any are handed to MultiTypeAdapter, and
        // each bind callback reads binding.item with !!, so a row whose binding item is unset
        // throws instead of showing blanks.
        MultiTypeAdapter(attributeRows).apply {
            attach(AttributeResponse::class.java, ItemTypeBuilder<ItemProductDetailBinding>(R.layout.item_product_detail).onBind { holder ->
                val binding = holder.binding
                val item = binding.item!!
                binding.attributeNameView.text = item.attribute_name
                // Values are joined after a colon, so two values print as ": first, second" using
                // each value's string form.
                binding.attributeValuesView.text = ": " + item.attribute_values.joinToString(", ")
            })
        }.also {
            view.findViewById<RecyclerView>(R.id.productDetailsRecyclerView)
                .adapter = it
        }

        // model sizes
        val modelSizeRows: ArrayList<Any> = ArrayList<Any>()
        modelSizeRows.clear()
        product?.model_sizes?.model_sizes_attributes?.let {
            if (it.isNotEmpty()) {
                modelSizeRows.addAll(it)
            }
        }
        MultiTypeAdapter(modelSizeRows).apply {
            attach(ModelSizesAttributeResponse::class.java, ItemTypeBuilder<ItemModelMeasurementsBinding>(R.layout.item_model_measurements).onBind { holder ->
                val binding = holder.binding
                val item = binding.item!!
                binding.titleView.text = item.title
                binding.descriptionView.text =item.description

            })
        }.also {
            view.findViewById<RecyclerView>(R.id.modelMeasurementsRecyclerView)
                .adapter = it
        }

        // The measurements list wraps its items like text: they run left to right and start a new
        // line when the width runs out.
        val manager = FlexboxLayoutManager(requireContext())
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP

        view.findViewById<RecyclerView>(R.id.modelMeasurementsRecyclerView).layoutManager = manager


        // fill explanation value
        val builder: StringBuilder = StringBuilder("")
        // The explanation holds every non-empty attribute value description, each followed by a
        // space, then a blank line and the product description; descriptions "Soft" and "" with
        // product description "Cotton" give "Soft \n\nCotton".
        product?.let {
            it.attributes?.forEach {
                it.attribute_values.forEach {
                    if(it.description.isNotEmpty()){
                        builder.append(it.description + " ")
                    }
                }
            }
        }
        builder.append("\n\n")
        // With no product or no description, append gets null and StringBuilder writes it as the
        // text null.
        product?.description.apply {
            builder.append(this)
        }
        view?.findViewById<TextView>(R.id.explanationValueTextView)?.text = builder.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_product_information, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(currentProduct: ProductModelResponse) =
            ProductInformationFragment().apply {
                // The key must match the one onCreate reads, or product stays null.
                arguments = Bundle().apply {
                    putSerializable("param1", currentProduct)
                }
            }
    }
}

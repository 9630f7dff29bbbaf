/*
 * Shows a product's return rules: newInstance stores the product in the arguments, onCreate reads
 * it back, and onViewCreated copies the title and description of its return_rules into two text
 * views.
 */
package com.app.sefamerve.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.sefamerve.R
import com.app.sefamerve.api.response.ProductModelResponse

class ReturnPolicyFragment : Fragment() {
    private var product: ProductModelResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast allows null, so a missing key gives no product.
            product = it.getSerializable("param1") as ProductModelResponse?
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Return rules
        product?.let {
            // Nothing is set without a product; with a product but null return_rules both texts
            // are set to null, which clears them.
            view?.findViewById<TextView>(R.id.returnPolicyTitleTextView)?.text =
                it.return_rules?.title
            view?.findViewById<TextView>(R.id.returnPolicyValueTextView)?.text =
                it.return_rules?.description
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_return_policy, container, false)
    }

    companion object {

        /**
         * Uses the same key onCreate reads; changing one without the other leaves product null.
         */
        @JvmStatic
        fun newInstance(currentProduct: ProductModelResponse) =
            ReturnPolicyFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("param1", currentProduct)
                }
            }
    }
}

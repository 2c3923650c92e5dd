/*
 * Dialog that edits the price and the sale and online flags of the food held in the view model's
 * food LiveData, then saves them to the server. setViewModel must run before the view is created,
 * because onViewCreated reads the view model and the food with !! at once. Save writes the inputs
 * into the food and sends them through updateFood. On the first not-loading report it republishes
 * the food, has FoodSetActivity refresh and closes.
 */
package com.melledor.biz.cate.mob.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.melledor.biz.cate.mob.R
import com.melledor.biz.cate.mob.activity.FoodSetActivity
import com.melledor.biz.cate.mob.viewmodel.FoodSetViewModel

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Edits viewModel.food.
 */
class FoodEditFragment : DialogFragment() {
    private lateinit var viewModel: FoodSetViewModel

    fun setViewModel(viewModel: FoodSetViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.food_edit_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val food = viewModel.food.value!!
        val etPrice = view.findViewById<EditText>(R.id.etPrice)
        val cbSale = view.findViewById<CheckBox>(R.id.cbSale)
        val cbOnline = view.findViewById<CheckBox>(R.id.cbOnline)
        view.findViewById<TextView>(R.id.tvName).text = food.name
        etPrice.setText(food.price.toString())
        // Only a flag of 1 shows as checked, and saving writes back 1 or 0, so a stored 2 would be
        // saved as 0.
        cbSale.isChecked = food.statusSale == 1
        cbOnline.isChecked = food.statusOnline == 1
        view.findViewById<View>(R.id.btnSave).onClick {
            // The row shows the food object itself, so it is edited in place; a price that is not
            // a number keeps the old one.
            food.price = etPrice.text.toString().toDoubleOrNull() ?: food.price
            food.statusSale = if (cbSale.isChecked) 1 else 0
            food.statusOnline = if (cbOnline.isChecked) 1 else 0
            // Values go as strings, so a price of 20.0 is sent as "20.0".
            val params = mapOf(
                "price" to food.price.toString(),
                "status_online" to food.statusOnline.toString(),
                "status_sale" to food.statusSale.toString()
            )
            // The returned LiveData is observed with this fragment as owner; reports of true are
            // ignored.
            viewModel.updateFood(food, params).observe(this, Observer { loading ->
                if (!loading) {
                    // Setting the same object again still notifies the food observers; the host
                    // must be a FoodSetActivity or the cast below throws.
                    viewModel.food.value = food
                    (activity as FoodSetActivity).refresh()
                    dismiss()
                }
            })
        }
    }
}

/*
 * Shows a two-pane screen with a category list beside a food list, both fed by LiveData from a
 * shared FoodSetViewModel. onCreate sets up the toolbar, attaches the two ListAdapters and their
 * observers, and then calls refresh, which asks the view model to load data and swaps the data
 * view for a progress bar while loading. Tapping a category row passes it to selectCategory and
 * redraws the category rows so the highlight moves. Tapping a food row puts that food into the
 * view model's food LiveData and opens FoodEditFragment with the same view model. Both adapters
 * are inner classes, so their rows use the activity's viewModel and fragment manager directly.
 */
package com.melledor.biz.cate.mob.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melledor.biz.cate.mob.R
import com.melledor.biz.cate.mob.databinding.ActivityFoodSetBinding
import com.melledor.biz.cate.mob.databinding.RecyclerItemCategoryBinding
import com.melledor.biz.cate.mob.databinding.RecyclerItemFoodBinding
import com.melledor.biz.cate.mob.dialog.FoodEditFragment
import com.melledor.biz.cate.mob.viewmodel.FoodSetViewModel
import com.melledor.biz.library.ServiceInstance
import com.melledor.biz.library.Utils
import com.melledor.biz.library.pojo.CateringCategory
import com.melledor.biz.library.pojo.CateringFood
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.sdk27.coroutines.onClick

class FoodSetActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFoodSetBinding
    private lateinit var viewModel: FoodSetViewModel
    private val foodAdapter = FoodAdapter()
    val categoryAdapter = CategoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_food_set)
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.food_set)
        binding.toolbar.let {
            it.title = getString(R.string.food_set)
            // The !! throws a NullPointerException when ServiceInstance has no shop, so a shop
            // must be set before this screen opens.
            it.subtitle = ServiceInstance.getInstance().shop!!.name
            it.setNavigationIcon(R.drawable.ic_arrow_left)
            it.setNavigationOnClickListener { finish() }
        }

        /**
         * Recycler view data adapter
         */
        binding.rvFood.addItemDecoration(
            DividerItemDecoration(
                binding.rvFood.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvFood.adapter = foodAdapter

        binding.rvCategory.addItemDecoration(
            DividerItemDecoration(
                binding.rvCategory.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvCategory.adapter = categoryAdapter

        viewModel = ViewModelProviders.of(this).get(FoodSetViewModel::class.java)
        // The food list shows whatever currentFoods emits; FoodAdapter diffs each new list against
        // the old one by id and equality.
        viewModel.currentFoods.observe(this, Observer { foods ->
            foodAdapter.submitList(foods)
        })
        // Every categories emission selects the first category again, so a refresh resets the
        // selection. The full redraw is needed because the highlight depends on viewModel.category
        // and not on the list items, so DiffUtil finds no change to redraw.
        viewModel.categories.observe(this, Observer {
            categoryAdapter.submitList(it)
            if (it.isNotEmpty()) {
                viewModel.selectCategory(it[0])
                categoryAdapter.notifyDataSetChanged()
            }
        })
        // Redraws only the row of the food being edited, found by equality in the current list.
        viewModel.food.observe(this, Observer {
            foodAdapter.notifyItemChanged(foodAdapter.currentList.indexOf(it))
        })
        refresh()
    }

    /**
     * The LiveData returned by updateData carries a loading flag: true hides lvData and shows the
     * progress bar, and false does the reverse. Each call adds another observer for this activity.
     */
    public fun refresh() {
        viewModel.updateData().observe(this, Observer {
            if (it) {
                binding.lvData.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.lvData.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.food_set, menu)
        return true
    }

    /**
     * Returns true for every item, so all menu selections are treated as handled, not only
     * refresh.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.refresh -> {
                refresh()
            }
        }
        return true
    }

    inner class FoodAdapter :
        ListAdapter<CateringFood, FoodAdapter.ViewHolder>(object : DiffUtil.ItemCallback<CateringFood>() {
            /**
             * Rows count as the same food when ids match; equals decides whether the row content
             * must be redrawn.
             */
            override fun areItemsTheSame(oldItem: CateringFood, newItem: CateringFood) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CateringFood, newItem: CateringFood) =
                oldItem == newItem
        }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RecyclerItemFoodBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            // The item is stored as the row's tag, and the click handler reads the tag when the
            // tap happens, so it gets the item bound at that moment.
            holder.itemView.tag = item
            holder.bind(item)
        }

        inner class ViewHolder(private val bind: RecyclerItemFoodBinding) :
            RecyclerView.ViewHolder(bind.root) {

            fun bind(item: CateringFood) {
                bind.apply {
                    food = item
                    // With no specs the row shows the base price through Utils.formatMoney;
                    // otherwise it shows specsPrice after a yuan sign.
                    if (item.specs.isEmpty()) {
                        tvPrice.text = Utils.formatMoney(item.price)
                    } else {
                        this.tvPrice.text = "¥ ${item.specsPrice}"
                    }
                    // The food is put into the view model before the dialog is shown, so
                    // FoodEditFragment gets the selected food through the view model it is given.
                    root.onClick {
                        FoodEditFragment().apply {
                            this@FoodSetActivity.viewModel.food.value = root.tag as CateringFood
                            setViewModel(this@FoodSetActivity.viewModel)
                        }.show(supportFragmentManager.beginTransaction().apply {
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        }, "FoodEditFragment")
                        viewModel.food.value = root.tag as CateringFood
                    }
                    // Applies the binding at once, so a recycled row does not briefly show the
                    // previous item's data.
                    executePendingBindings()
                }
            }
        }

    }

    inner class CategoryAdapter :
        ListAdapter<CateringCategory, CategoryAdapter.ViewHolder>(object :
            DiffUtil.ItemCallback<CateringCategory>() {
            override fun areItemsTheSame(oldItem: CateringCategory, newItem: CateringCategory) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CateringCategory, newItem: CateringCategory) =
                oldItem == newItem
        }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RecyclerItemCategoryBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.itemView.tag = item
            holder.bind(item)
        }

        inner class ViewHolder(private val binding: RecyclerItemCategoryBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: CateringCategory) {
                binding.apply {
                    category = item
                    // The selected category, matched by id and not by equality, gets 16sp
                    // primary-colored text on white; every other row gets 14sp dark gray text on a
                    // gray background.
                    val selected = viewModel.category.value
                    if (selected != null && selected.id == item.id) {
                        tvName.textSizeDimen = R.dimen.sp_16
                        tvName.textColorResource = R.color.colorPrimary
                        tvName.backgroundColorResource = R.color.white
                    } else {
                        tvName.textColorResource = R.color.gray_dark
                        tvName.textSizeDimen = R.dimen.sp_14
                        tvName.backgroundColorResource = R.color.background_gray
                    }
                    root.onClick {
                        // After changing the selection, all rows are rebound so the old row loses
                        // its highlight and the new row gains it.
                        viewModel.selectCategory(itemView.tag as CateringCategory)
                        categoryAdapter.notifyDataSetChanged()
                    }
                    executePendingBindings()
                }
            }
        }
    }
}

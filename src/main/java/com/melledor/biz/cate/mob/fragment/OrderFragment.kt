/*
 * Shows catering orders in a list, lets staff switch between unfinished, finished and all orders
 * from the options menu, and acts on one order at a time: printing receipts, marking it confirmed
 * or finished, or dialling the customer. Orders reach the screen from OrderViewModel.orders
 * through OrderAdapter.submitList, while refresh() asks the view model to reload and shows the
 * progress bar while the reload's busy flag is true. A local broadcast about a new order triggers
 * a reload plus a spoken or sound alert. A Timer repeatedly scans the adapter's current list and
 * plays a sound while any unconfirmed order is shown. The receiver and timer start in onCreate and
 * stop in onDestroy, but viewModel and binding are only set in onActivityCreated and onCreateView,
 * so refresh() depends on those having run.
 */
package com.melledor.biz.cate.mob.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melledor.biz.cate.mob.MainActivity
import com.melledor.biz.cate.mob.R
import com.melledor.biz.cate.mob.adapter.OrderFoodAdapter
import com.melledor.biz.cate.mob.databinding.OrderFragmentBinding
import com.melledor.biz.cate.mob.databinding.RecyclerItemOrderBinding
import com.melledor.biz.cate.mob.viewmodel.OrderViewModel
import com.melledor.biz.cate.mob.viewmodel.SharedViewModel
import com.melledor.biz.library.Const
import com.melledor.biz.library.ServiceInstance
import com.melledor.biz.library.pojo.CateringOrder
import com.melledor.biz.library.printer.PrinterService

import kotlin.concurrent.scheduleAtFixedRate
import java.util.Timer

import org.jetbrains.anko.alert
import org.jetbrains.anko.selector
import org.jetbrains.anko.sdk27.coroutines.onClick

class OrderFragment : Fragment() {

    /**
     * Set in onCreateView; the row click handlers also use this fragment-level binding to show or
     * hide the shared progress bar.
     */
    lateinit var binding: OrderFragmentBinding
    lateinit var viewModel: OrderViewModel
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Created with the fragment so the polling timer can read currentList, which is the list last
     * passed to submitList.
     */
    val orderAdapter = OrderAdapter()
    /**
     * The Timer is not a daemon thread and runs its tasks off the main thread; once cancelled it
     * cannot be scheduled again.
     */
    private val timer = Timer("dateTime", false)

    /**
     * Only in-process broadcasts with ACTION_CATERING_ORDER reach it, because it is registered
     * through LocalBroadcastManager with a filter on that single action.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Const.ACTION_CATERING_ORDER -> {
                    refresh()
                    // When speak returns false, sound 1 is played instead.
                    if (!ServiceInstance.speak("您有新的订单，请尽快处理")) {
                        (activity as MainActivity).playSound(1)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Const.ACTION_CATERING_ORDER)
        // context is not null here because onCreate runs after the fragment is attached; onDestroy
        // unregisters this same receiver.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver, intentFilter)
        setHasOptionsMenu(true)
        // The first check runs 10 seconds after creation and then every 20 seconds, until onDestroy
        // cancels the timer. Each check runs on the main thread; the null check skips runs while the
        // fragment has no activity.
        timer.scheduleAtFixedRate(10000, 20000) {
            // The timer thread must not touch the adapter or views, so the check is posted to the
            // main thread; it is skipped when no activity is attached. The inner test repeats the
            // check because the fragment can detach between posting and running.
            activity?.runOnUiThread {
                if (activity != null) {
                    checkOrders()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OrderFragmentBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout follow LiveData with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this

        binding.rvOrders.adapter = orderAdapter
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the order list and the selected type are kept across a
        // configuration change of the same fragment.
        viewModel = ViewModelProviders.of(this).get(OrderViewModel::class.java)
        // Each new list swaps the views: an empty list shows tvEmpty and hides rvOrders, and a
        // list of 3 orders does the reverse.
        viewModel.orders.observe(this, Observer {
            orderAdapter.submitList(it)
            if (it.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
                binding.rvOrders.visibility = View.GONE
            } else {
                binding.tvEmpty.visibility = View.GONE
                binding.rvOrders.visibility = View.VISIBLE
            }
        })

        // Sets the action bar title for each of the three filter values; any other value leaves
        // the title as it was.
        viewModel.type.observe(this, Observer {
            when (it) {
                Const.STRING_UNFINISHED -> (activity as MainActivity).supportActionBar!!.title = "订单 - 未完成"
                Const.STRING_ALL -> (activity as MainActivity).supportActionBar!!.title = "订单 - 全部"
                Const.STRING_FINISHED -> (activity as MainActivity).supportActionBar!!.title = "订单 - 己完成"
            }
        })

        // Runs only after viewModel is assigned above, because refresh() reads it.
        refresh()
        // The shared model is scoped to the activity, so other fragments of the same activity get
        // the same instance; with no activity an exception is thrown.
        activity?.run {
            sharedViewModel = ViewModelProviders.of(this).get(SharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    /**
     * Only the orders currently listed are scanned, so with the finished filter active no
     * unconfirmed order is found and no sound plays.
     */
    private fun checkOrders() {
        var isUnconfirmedOrderExist = false
        orderAdapter.currentList.forEach { order ->
            if (order.orderStatus == Const.CATERING_ORDER_STATUS_UNCONFIRM) {
                isUnconfirmedOrderExist = true
                // This only leaves the current lambda call, so the scan goes on over the remaining
                // orders; the flag ends up the same.
                return@forEach
            }
        }
        // One sound per timer run, however many orders are unconfirmed: 3 unconfirmed orders still
        // give one sound every 20 seconds.
        if (isUnconfirmedOrderExist) {
            (activity as MainActivity).playSound(2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops future runs; a check already posted to the main thread still guards itself with
        // the activity test.
        timer.cancel()

        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(receiver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.order, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each filter item stores the new type before calling refresh(), so the reload starts
        // after the new type is set.
        when (item.itemId) {
            R.id.unfinished -> {
                viewModel.type.value = Const.STRING_UNFINISHED
                refresh()
            }
            R.id.all -> {
                viewModel.type.value = Const.STRING_ALL
                refresh()
            }
            R.id.finished -> {
                viewModel.type.value = Const.STRING_FINISHED
                refresh()
            }
            R.id.refresh -> {
                refresh()
            }
        }

        // Returns true for every item, matched or not, so no selection is passed on to other
        // handlers.
        return true
    }

    /**
     * getOrders returns a busy flag: true hides the empty text and shows the progress bar, false
     * hides the bar and detaches this observer. The list itself arrives through the
     * viewModel.orders observer.
     */
    fun refresh() {
        val loading = viewModel.getOrders()
        loading.observe(this, Observer {
            if (it) {
                binding.tvEmpty.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
                loading.removeObservers(this)
            }
        })
    }

    /**
     * Rows are the same item when their ids match and unchanged when the orders are equal by
     * equals, so an edited order with the same id is rebound in place.
     */
    inner class OrderAdapter : ListAdapter<CateringOrder, OrderAdapter.ViewHolder>(object : DiffUtil.ItemCallback<CateringOrder>() {
        override fun areItemsTheSame(oldItem: CateringOrder, newItem: CateringOrder): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CateringOrder, newItem: CateringOrder): Boolean {
            return oldItem == newItem
        }
    }
    ) {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            // The tag holds the order bound now; the click handlers read it at click time because
            // a recycled holder may have been rebound to another order since bind ran.
            holder.itemView.tag = item
            holder.bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = RecyclerItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        inner class ViewHolder(private val bind: RecyclerItemOrderBinding) : RecyclerView.ViewHolder(bind.root) {
            fun bind(item: CateringOrder) {
                bind.order = item
                // Each bind gives the nested list a new food adapter; a null foods list throws
                // here.
                bind.rvFoods.adapter = OrderFoodAdapter(item.foods!!)
                bind.btnPrint.onClick {
                    val order = itemView.tag as CateringOrder
                    // Group printing is offered only when groupId is above 0 and groupItems is not
                    // empty; an order with groupId 5 and no group items gets just the two plain
                    // options.
                    if (order.groupId > 0 && !order.groupItems.isNullOrEmpty()) {
                        // i is the index of the chosen entry: 0 prints the shop copy, 1 the
                        // customer copy, 2 the group copy, and each result is reported by a toast.
                        requireActivity().selector("选择打印模式", listOf("商家联", "客户联", "拼单联")) { _, i ->
                            when (i) {
                                0 -> {
                                    if (PrinterService.instance.printCateringOrderForShop(order)) {
                                        Toast.makeText(requireActivity(), R.string.print_success, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(requireActivity(), R.string.print_fail, Toast.LENGTH_SHORT).show()
                                    }
                                }
                                1 -> {
                                    if (PrinterService.instance.printCateringOrderForCustomer(order)) {
                                        Toast.makeText(requireActivity(), R.string.print_success, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(requireActivity(), R.string.print_fail, Toast.LENGTH_SHORT).show()
                                    }
                                }
                                2 -> {
                                    if (PrinterService.instance.printCateringOrderForGroup(order)) {
                                        Toast.makeText(requireActivity(), R.string.print_success, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(requireActivity(), R.string.print_fail, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    } else {
                        requireActivity().selector("选择打印模式", listOf("商家联", "客户联")) { _, i ->
                            when (i) {
                                0 -> {
                                    if (PrinterService.instance.printCateringOrderForShop(order)) {
                                        Toast.makeText(requireActivity(), R.string.print_success, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(requireActivity(), R.string.print_fail, Toast.LENGTH_SHORT).show()
                                    }
                                }
                                1 -> {
                                    if (PrinterService.instance.printCateringOrderForCustomer(order)) {
                                        Toast.makeText(requireActivity(), R.string.print_success, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(requireActivity(), R.string.print_fail, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                }
                bind.btnDone.onClick {
                    // The status change runs only after the user accepts the dialog; the negative
                    // button just closes it.
                    requireActivity().alert(R.string.confirm_operation, R.string.notice) {
                        positiveButton(android.R.string.yes) {
                            val order = itemView.tag as CateringOrder
                            // The returned flag is true while the update runs; once it becomes
                            // false the bar is hidden, rows are redrawn and the list is reloaded
                            // so the finished order can leave the unfinished view.
                            viewModel.updateOrderStatus(order, Const.CATERING_ORDER_STATUS_FINISH).observe(this@OrderFragment, Observer {
                                if (it) {
                                    binding.progressBar.visibility = View.VISIBLE
                                } else {
                                    binding.progressBar.visibility = View.GONE
                                    orderAdapter.notifyDataSetChanged()
                                    refresh()
                                }
                            })
                        }
                        negativeButton(android.R.string.no) { }
                    }.show()
                }
                bind.btnConfirm.onClick {
                    requireActivity().alert(R.string.confirm_operation, R.string.notice) {
                        positiveButton(android.R.string.yes) {
                            val order = itemView.tag as CateringOrder

                            // Same flow as the finish button but with the confirm status, which
                            // also ends the unconfirmed-order sound once the reload no longer
                            // lists the order as unconfirmed.
                            viewModel.updateOrderStatus(order, Const.CATERING_ORDER_STATUS_CONFIRM).observe(this@OrderFragment, Observer {
                                if (it) {
                                    binding.progressBar.visibility = View.VISIBLE
                                } else {
                                    binding.progressBar.visibility = View.GONE
                                    orderAdapter.notifyDataSetChanged()
                                    // After confirming, the customer copy is printed for the
                                    // confirmed order, even if the row shows another one by now.
                                    if (PrinterService.instance.printCateringOrderForCustomer(order)) {
                                        Toast.makeText(requireActivity(), R.string.print_success, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(requireActivity(), R.string.print_fail, Toast.LENGTH_SHORT).show()
                                    }
                                    refresh()
                                }
                            })
                        }
                        negativeButton(android.R.string.no) { }
                    }.show()
                }
                bind.btnTel.onClick {
                    // ACTION_DIAL only opens the dialler with the number filled in; the call
                    // starts only when the user places it there.
                    val tel = (itemView.tag as CateringOrder).userTelephone
                    requireActivity().alert("确认拨打电话：$tel", "提示") {
                        positiveButton(android.R.string.yes) {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:$tel")
                            startActivity(intent)
                        }
                        negativeButton(android.R.string.no) { }
                    }.show()
                }
                // Applies the new bindings at once rather than on the next frame, so a recycled
                // row does not briefly show the previous order.
                bind.executePendingBindings()
            }
        }
    }
}

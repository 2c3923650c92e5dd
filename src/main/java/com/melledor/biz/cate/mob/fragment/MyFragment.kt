/*
 * Builds a settings and profile screen that shows the current staff member, shop, receipt printer
 * and app version, and opens related screens. Data arrives through a SharedViewModel scoped to the
 * host activity, so other fragments of that activity see the same shop, staff and printer values.
 * All wiring happens in onActivityCreated, after onCreateView has inflated the binding, so views
 * can be looked up there. Choosing a paired Bluetooth device connects it on a background thread
 * and then updates the shared printer value and saved preferences on the UI thread.
 */
package com.melledor.biz.cate.mob.fragment

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melledor.biz.cate.mob.R
import com.melledor.biz.cate.mob.activity.AboutActivity
import com.melledor.biz.cate.mob.activity.FoodSetActivity
import com.melledor.biz.cate.mob.activity.WebActivity
import com.melledor.biz.cate.mob.databinding.MyFragmentBinding
import com.melledor.biz.cate.mob.viewmodel.SharedViewModel
import com.melledor.biz.library.ServiceInstance
import com.melledor.biz.library.printer.PrinterService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tencent.bugly.beta.Beta
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.selector
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.uiThread

class MyFragment : Fragment() {
    private lateinit var binding: MyFragmentBinding
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Null on hardware without Bluetooth; the printer click handler checks for this before
     * touching the adapter.
     */
    val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = MyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity rather than the fragment is what lets these LiveData values be
        // shared with sibling screens.
        sharedViewModel = ViewModelProviders.of(activity!!).get(SharedViewModel::class.java)
        sharedViewModel.shop.observe(this, Observer { shop ->
            binding.tvShop.text = shop.name
            // Also stores the chosen shop in the global ServiceInstance, so code outside this
            // screen reads the same shop.
            ServiceInstance.instance.shop = shop
        })
        sharedViewModel.staff.observe(this, Observer { staff ->
            binding.tvName.text = staff.name
            binding.tvJob.text = staff.jobName

            // Loads the staff photo with a placeholder while loading and corners rounded by 10
            // pixels.
            Glide.with(binding.ivStaff)
                .load(staff.image)
                .apply(RequestOptions().placeholder(R.drawable.no_image))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(binding.ivStaff)
        })

        sharedViewModel.printerPOS.observe(this, Observer { device ->
            if (device != null) {
                // A null printer, as set after a failed connection, shows a fixed placeholder
                // label instead of a device name.
                view!!.findViewById<TextView>(R.id.tvPosPrinter).text = device.name
            } else{
                view!!.findViewById<TextView>(R.id.tvPosPrinter).text = "无"
            }
        })

        view!!.findViewById<LinearLayout>(R.id.lvPrinterPos).onClick {
            // Does nothing beyond a toast when the adapter is missing or switched off.
            if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled) {
                Toast.makeText(requireActivity(), R.string.bluetooth_not_open, Toast.LENGTH_SHORT).show()

            } else {
                // Names are collected in the iteration order of the bonded set, so the picked
                // index i is mapped back to a device by position with elementAt.
                val deviceNameList = mutableListOf<String>()
                mBluetoothAdapter.bondedDevices.forEach {
                    deviceNameList.add(it.name)
                }

                //获得设备列表后，弹出Dialog，显示配对过的设备列表
                requireActivity().selector("选择小票打印机", deviceNameList) { _, i ->
                    val device = mBluetoothAdapter.bondedDevices.elementAt(i)
                    // Reselecting the printer that is already chosen, compared by MAC address,
                    // does not reconnect.
                    if (sharedViewModel.printerPOS.value?.address != device.address) {
                        // The spinner takes the place of the printer label until the connection
                        // attempt finishes.
                        view!!.findViewById<ProgressBar>(R.id.pbPrinterPos).visibility = View.VISIBLE
                        view!!.findViewById<TextView>(R.id.tvPosPrinter).visibility = View.GONE

                        // Connecting is done off the main thread; each outcome switches back with
                        // uiThread before touching LiveData or views.
                        doAsync {
                            if (PrinterService.getInstance().connect(device)) {
                                uiThread {
                                    sharedViewModel.printerPOS.value = device
                                    // Saves the connected device's address under key "pos" in the
                                    // "printer" preferences file.
                                    val preferences =
                                        activity!!.getSharedPreferences("printer", Context.MODE_PRIVATE)
                                    preferences?.edit()?.putString("pos", device.address)?.apply()
                                    Toast.makeText(
                                        requireActivity(),
                                        "连接成功",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    view!!.findViewById<TextView>(R.id.tvPosPrinter).visibility = View.VISIBLE
                                    view!!.findViewById<ProgressBar>(R.id.pbPrinterPos).visibility = View.GONE
                                }
                            } else {
                                uiThread {
                                    // Clearing the value makes the printerPOS observer show the
                                    // placeholder label.
                                    sharedViewModel.printerPOS.value = null
                                    Toast.makeText(
                                        requireActivity(),
                                        "连接失败",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    view!!.findViewById<ProgressBar>(R.id.pbPrinterPos).visibility = View.GONE
                                    view!!.findViewById<TextView>(R.id.tvPosPrinter).visibility = View.VISIBLE
                                }
                            }
                        }
                    }


                }
            }
        }

        view!!.findViewById<LinearLayout>(R.id.lvShop).onClick {
            val shops = mutableListOf<String>()
            // The names keep the order of the shops list, so selector index i picks the matching
            // shop object.
            sharedViewModel.shops.value!!.forEach {
                shops.add(it.name)
            }
            requireActivity().selector(getString(R.string.select_shop), shops.toList()) { _, i ->
                sharedViewModel.shop.value = sharedViewModel.shops.value!![i]
            }
        }

        view!!.findViewById<LinearLayout>(R.id.lvShopSet).onClick {
            // Shop settings and order search both open WebActivity, told apart only by the "title"
            // extra.
            val intent = Intent(activity!!, WebActivity::class.java)
            intent.putExtra("title", "门店设置")
            startActivity(intent)

        }

        view!!.findViewById<LinearLayout>(R.id.lvOrder).onClick {
            val intent = Intent(activity!!, WebActivity::class.java)
            intent.putExtra("title", "订单查询")
            startActivity(intent)

        }

        view!!.findViewById<LinearLayout>(R.id.lvFoodSet).onClick { requireActivity().startActivity<FoodSetActivity>() }

        // Asks the Bugly Beta SDK to check for an app upgrade.
        view!!.findViewById<LinearLayout>(R.id.lvUpgrade).onClick { Beta.checkUpgrade() }

        // The label joins the name and code with a dot, so versionName "1.2" and versionCode 5
        // display as 1.2.5 after the prefix.
        val info = activity!!.packageManager.getPackageInfo(activity!!.packageName, PackageManager.GET_CONFIGURATIONS)
        view!!.findViewById<TextView>(R.id.tvVer).text = "版本：${info.versionName}.${info.versionCode}"
        view!!.findViewById<LinearLayout>(R.id.lvAbout).onClick { requireActivity().startActivity<AboutActivity>() }


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the items of the order menu resource to the host's options menu.
        inflater.inflate(R.menu.order, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
}

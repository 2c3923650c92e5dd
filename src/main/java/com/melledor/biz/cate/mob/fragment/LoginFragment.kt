/*
 * Login screen that restores saved credentials, authenticates against the entered domain, and
 * moves to MainFragment once shop data arrives. onCreateView builds the binding and version label,
 * then onActivityCreated wires the view models and the login button. A successful response saves
 * the credentials, stores token and staffId on ServiceInstance and starts SharedViewModel loading.
 * The shop observer then switches the container to MainFragment. An error response or network
 * failure shows a message and brings the button back.
 */
package com.melledor.biz.cate.mob.fragment

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.melledor.biz.cate.mob.MainActivity
import com.melledor.biz.cate.mob.R
import com.melledor.biz.cate.mob.databinding.LoginFragmentBinding
import com.melledor.biz.cate.mob.viewmodel.LoginViewModel
import com.melledor.biz.cate.mob.viewmodel.SharedViewModel
import com.melledor.biz.library.ServiceInstance
import com.melledor.biz.library.pojo.Auth
import com.melledor.biz.library.pojo.Shop

import org.jetbrains.anko.sdk27.coroutines.onClick

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragment : Fragment() {

    /**
     * Lets only the first non-null shop emission replace this fragment, even if the observer fires
     * again.
     */
    private var loginStatus = false
    private lateinit var viewModel: LoginViewModel
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var binding: LoginFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        // Needed so LiveData values bound in the layout update the views.
        binding.lifecycleOwner = this
        with(binding) {
            progressBar.visibility = View.GONE
            tvMessage.text = ""
            (activity as MainActivity).supportActionBar?.hide()
            val pkgInfo =
                activity!!.packageManager.getPackageInfo(activity!!.packageName, PackageManager.GET_CONFIGURATIONS)
            // For example, versionName "1.2" and versionCode 12 give "<app name> Ver:1.2
            // Bulid:12".
            tvName.text = getString(R.string.app_name) + " Ver:${pkgInfo.versionName}" + " Bulid:${pkgInfo.versionCode}"
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // Scoped to the activity, so this is the same instance other fragments of that activity
        // get. Throws if the fragment has no activity.
        sharedViewModel =
            activity?.let { ViewModelProviders.of(it).get(SharedViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
        binding.viewModel = viewModel
        // This is the same "user_info" file written after a successful login. When nothing is
        // saved, each field defaults to an empty string.
        val sp = activity?.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        viewModel.username.value = sp?.getString("username", "")
        viewModel.password.value = sp?.getString("password", "")
        viewModel.domain.value = sp?.getString("domain", "")
        binding.btnLogin.onClick {
            // Hides the button while the request is pending, so it cannot be pressed again. Both
            // callbacks' error paths restore it.
            binding.progressBar.visibility = View.VISIBLE
            binding.btnLogin.visibility = View.GONE
            binding.tvMessage.text = ""
            ServiceInstance.instance.domain = viewModel.domain.value!!
            val map = mapOf(
                "username" to viewModel.username.value!!,
                "password" to viewModel.password.value!!,
                "app" to "pos",
                "device_id" to ServiceInstance.instance.deviceId,
                "type" to "INFO"
            )
            // The request runs asynchronously. On Android, Retrofit delivers these callbacks on
            // the main thread, which lets them update views directly.
            ServiceInstance.api().auth(map).enqueue(object : Callback<Auth> {
                override fun onResponse(call: Call<Auth>?, response: Response<Auth>?) {
                    // Any non-2xx status goes to the else branch.
                    if (response?.isSuccessful!!) {
                        val sp = activity?.getSharedPreferences("user_info", Context.MODE_PRIVATE)
                        // Credentials are saved only after a successful auth, so the fields later
                        // prefill with the last values that worked.
                        sp?.edit()?.run {
                            putString("domain", ServiceInstance.instance.domain)
                            putString("username", map["username"])
                            putString("password", map["password"])
                            apply()
                        }
                        ServiceInstance.instance.token = response.body()!!.token
                        ServiceInstance.instance.staffId = response.body()!!.staffId
                        // Loading starts before the observer is attached. LiveData still delivers
                        // a shop value that is already set once observation begins.
                        sharedViewModel.initData()
                        // The observer is tied to this fragment's lifecycle, and a null shop is
                        // ignored.
                        sharedViewModel.shop.observe(this@LoginFragment, Observer<Shop> { shop ->
                            shop?.run {
                                ServiceInstance.speak("登录成功")
                                ServiceInstance.instance.shop = shop
                                if (!loginStatus) {
                                    activity!!.supportFragmentManager.beginTransaction()
                                        .replace(
                                            R.id.container,
                                            MainFragment()
                                        )
                                        .commitNow()
                                    loginStatus = true
                                }
                            }
                        })
                    } else {
                        // Shows the server's error body text as the message.
                        binding.tvMessage.text = response.errorBody()!!.string()
                        binding.btnLogin.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }
                }

                // Reached when no response arrives, for example on a network error, and shows a
                // generic network error message.
                override fun onFailure(call: Call<Auth>?, t: Throwable?) {
                    binding.tvMessage.text = getString(R.string.error_net)
                    binding.btnLogin.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }

            })
        }
    }

}

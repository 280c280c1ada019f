/*
 * Shows a privacy-policy screen whose view model is bound into the layout and, once the view
 * exists, receives this fragment as its navigator before it loads settings. When the view model
 * asks to show a document, tablets open the URL in a web view activity and other devices hand it
 * to any app that can view it.
 */
package app.privacy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.text.FragmentBindingDelegate
import app.consent.binding.FragmentPrivacyPolicyBinding
import app.device.isTablet
import com.renvolia.templateapp.consent.R
import com.renvolia.framework.tv.view.activity.webview.AIMTVWebViewActivity
import com.renvolia.templateapp.consent.viewmodel.fragment.privacypolicy.PrivacyPolicyFragmentVM

class PrivacyPolicyFragment : BaseFragment(R.layout.fragment_privacy_policy), PrivacyPolicyFragmentVM.Navigator {

    val binding: FragmentPrivacyPolicyBinding by FragmentBindingDelegate()

    private val viewModel by viewModels<PrivacyPolicyFragmentVM>()

    override fun onViewModelBound(viewModel: PrivacyPolicyFragmentVM) {
        binding.setViewModel(viewModel)
    }

    override fun showDocument(url: String, title: String) {
        if (activity == null || url.isEmpty()) return

        if (context?.isTablet() == true) {
            val intent = Intent(activity, AIMTVWebViewActivity::class.java)
            intent.putExtra("web_url", url)
            startActivity(intent)
        } else {
            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // No installed app can view the URL; nothing is opened.
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host is set before loadSettings, so any navigation requested during loading reaches
        // this fragment.
        viewModel.setHost(this)
        viewModel.loadSettings()
    }
}

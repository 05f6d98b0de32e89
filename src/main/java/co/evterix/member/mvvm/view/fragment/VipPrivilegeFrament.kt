/*
 * Shows a list of VIP privileges in a four-column grid and opens a web page for a tapped one.
 * newInstance stores the list in the arguments bundle, onCreate reads it into list, and
 * onViewCreated binds the adapter, wires clicks and hands over the list. list is set only when
 * arguments exist, so the fragment must be built through newInstance.
 */
package co.evterix.member.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import co.evterix.member.adapter.VipPrivilegeListAdapter
import co.evterix.member.bean.VipPrivilege
import co.evterix.user.R

import com.grouter.GActivityCenter

import app.util2.ServerConfig

import kotlinx.android.synthetic.main.fragment_vip_privilege.*

class VipPrivilegeFrament: Fragment() {
    companion object {
        const val PRIVILEGE_LIST = "privilegeList"

        @JvmStatic
        fun newInstance(list: ArrayList<VipPrivilege>): VipPrivilegeFrament {
            return VipPrivilegeFrament().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(PRIVILEGE_LIST, list)
                }
            }
        }
    }

    private lateinit var list: ArrayList<VipPrivilege>

    // Created on first access and kept for the fragment's lifetime, so a recreated view reuses the
    // same adapter.
    private val vipPrivilegeListAdapter: VipPrivilegeListAdapter by lazy {
        VipPrivilegeListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // The cast relies on newInstance having stored the list under PRIVILEGE_LIST.
            list = getParcelableArrayList<VipPrivilege>(PRIVILEGE_LIST) as ArrayList<VipPrivilege>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vip_privilege, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv_vip_privilege.layoutManager = GridLayoutManager(context, 4)
        rv_vip_privilege.adapter = vipPrivilegeListAdapter

        vipPrivilegeListAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as VipPrivilege
            // The base page depends on whether the dev-mode config points at the test server.
            val url = if (ServerConfig.getDevMode().isTestServer) {
                "http://web-test.app.example/vip/privilege"
            } else {
                "https://web.app.example/vip/privilege"
            }
            // The privilege id becomes the id query parameter, so id 7 yields the base page
            // followed by ?id=7.
            GActivityCenter.WebViewActivity().url(url + "?id=" + item.privilegeId).start(context)
        }
        vipPrivilegeListAdapter.setNewData(list)
    }
}

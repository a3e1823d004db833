/*
 * Binds a list of Menu items to RecyclerView rows whose taps open the chosen menu in the hosting
 * HomeActivity. Each row shows a translated title, which is replaced by the activity's
 * login/logout text when the activity supplies one. Colour, size, font and spacing come from the
 * parent menu's menu_css, which is passed in through setMenuInfo. A tap loads that menu's fragment
 * and records its id on AppCore's local stack.
 */
package com.jalrotec.tac.menu

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.ListItemMenuBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.FontUtils

class MenuListAdapter(private val menuArrayList: List<Menu>?, context: Context)
    : RecyclerView.Adapter<MenuListAdapter.ViewHolder>() {
    /**
     * The context must be a HomeActivity, because any other context makes this cast throw.
     */
    private var parent: HomeActivity = context as HomeActivity
    private var parentMenu: Menu? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.setMenuInfo(menuArrayList?.get(position))
    }

    override fun getItemCount(): Int {
        return menuArrayList?.size ?: 0
    }

    /**
     * Sets the menu whose menu_css styles every row. Rows bound while it is null keep their layout
     * defaults.
     */
    fun setMenuInfo(menu: Menu?) {
        parentMenu = menu
    }

    inner class ViewHolder(private val binding: ListItemMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        private var menuInfo: Menu? = null

        init {
            binding.root.setOnClickListener {
                parent.showProgress(false)
                parent.loadFragment(menuInfo, true)
                AppCore.getInstance().addLocalStackItem(menuInfo!!.id)
            }
        }

        fun setMenuInfo(menu: Menu?) {
            menuInfo = menu
            // The translated title is set first and is overwritten whenever getLoginLogoutText
            // returns a non-null value for this menu.
            binding.txtTitle.text = menuInfo?.title?.let { CoreApplication.instance?.getTranslatedValue(it) }
            menuInfo?.let {
                parent.getLoginLogoutText(it)?.let { title ->
                    binding.txtTitle.text = title
                }
            }
            parentMenu?.menu_css?.let { menuCss ->
                binding.txtTitle.setTextColor(menuCss.fontColor)
                binding.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuCss.fontSize.toFloat())
                FontUtils.setCustomFont(menuCss.fontName, binding.txtTitle, parent)
                // CSS padding setting
                val params = ConstraintLayout.LayoutParams(binding.container.layoutParams)
                params.setMargins(menuCss.paddingLeft, menuCss.paddingTop, menuCss.paddingRight, menuCss.paddingBottom)
                binding.container.layoutParams = params
                binding.container.requestLayout()
            }
        }
    }
}

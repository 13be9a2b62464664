/*
 * Shows experience attributes as checkable rows under a fixed header, with each row's icon loaded
 * by Picasso from a CDN URL. The presenter supplies the attributes asynchronously through
 * scheduledAttributes, along with display names and checked states. The fragment passes row taps
 * to the presenter and offers callbacks the presenter uses to change checkboxes directly. Each row
 * tags itself with its adapter position so those callbacks can find it among the visible children.
 * Injection in onCreate must run before onCreateView uses the injected fields.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.experience

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel

class ExperienceFilterFragment : Fragment(), ExperienceFilterView, AdapterView.OnItemClickListener {

    @Inject
    lateinit var cdnUrlFactory: CdnUrlHelper
    @Inject
    lateinit var mExperienceFilterPresenter: ExperienceFilterPresenter
    @Inject
    lateinit var mPicasso: Picasso

    private var mAttributes: List<AttributeStorageModel> = ArrayList()
    private var mListView: ListView? = null
    private var mListViewAdapter: ArrayAdapter<AttributeStorageModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields; onCreateView and the adapter use the presenter, Picasso and
        // the URL helper, so this must run first.
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mListView = inflater.inflate(R.layout.fragment_filter_list_body, container, false) as ListView
        // The presenter gets its view before any data arrives, so its callbacks have a target.
        mExperienceFilterPresenter.setView(this)

        val headerView = inflater.inflate(R.layout.fragment_filter_list_header, mListView, false)
        headerView.findViewById<TextView>(R.id.fragment_filter_list_header_text)!!.setText(R.string.filter_experience_header_or)
        // Passing false for isSelectable means the header takes no clicks, but it still occupies
        // list position 0 and child index 0 when scrolled to the top.
        mListView!!.addHeaderView(headerView, null, false)

        mListViewAdapter = initializeAdapter()
        mListView!!.adapter = mListViewAdapter
        // When the presenter's attribute list resolves, it replaces the adapter contents; until
        // then only the header shows, since mAttributes starts empty.
        mExperienceFilterPresenter.scheduledAttributes.done { updateAdapterWithNewData(it) }
        mListView!!.onItemClickListener = this

        return mListView
    }

    private fun updateAdapterWithNewData(data: List<AttributeStorageModel>) {
        mAttributes = data
        // Clearing before adding avoids duplicate rows if this callback fires more than once.
        mListViewAdapter!!.clear()
        mListViewAdapter!!.addAll(mAttributes)
        mListViewAdapter!!.notifyDataSetChanged()
    }

    fun initializeAdapter(): ArrayAdapter<AttributeStorageModel> {
        // The adapter holds its own copy of mAttributes, so later data reaches it only through
        // clear and addAll; activity must be attached here.
        return object : ArrayAdapter<AttributeStorageModel>(activity!!, R.layout.listitem_sort_experience_filter_option, R.id.listitem_sort_experience_option_text, ArrayList(mAttributes)) {

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Each call inflates a fresh row, so the checkbox and icon always reflect the
                // presenter's current state.
                val rowView = LayoutInflater.from(context).inflate(R.layout.listitem_sort_experience_filter_option, parent, false)
                // The two checkbox callbacks below read this tag to map a visible child back to
                // its adapter position.
                rowView.setTag(POSITION, position)

                val textView = rowView.findViewById<TextView>(R.id.listitem_sort_experience_option_text)!!
                val attribute = getItem(position)!!
                textView.text = mExperienceFilterPresenter.getAttributeDisplayName(attribute)
                val checkBox = rowView.findViewById<CheckBox>(R.id.listitem_sort_experience_option_checkBox)!!
                // With the checkbox not clickable, a tap falls through to the row and reaches
                // onItemClick.
                checkBox.isClickable = false
                checkBox.isChecked = mExperienceFilterPresenter.determineFilterOptionState(attribute)

                val imageView = rowView.findViewById<ImageView>(R.id.listitem_sort_experience_option_image)!!
                val layoutParams = ViewUtils.getLinearLayoutParamsFromStyle(R.style.ListRowItemAttributeIcon, context)
                // The URL asks for an image sized to the width and height of the
                // ListRowItemAttributeIcon style.
                val attributeImageUrl = cdnUrlFactory.createUrlForAttributeImage(attribute.shortName).setSize(layoutParams.width, layoutParams.height).toString()
                if (!TextUtils.isEmpty(attributeImageUrl)) {
                    imageView.visibility = View.VISIBLE
                    mPicasso.load(attributeImageUrl).noFade().into(imageView, null)
                } else {
                    imageView.visibility = View.GONE
                }

                return rowView
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // With a header, parent.adapter wraps the real adapter, so position includes the header
        // and getItem still returns the tapped attribute.
        val attribute = parent.adapter.getItem(position) as AttributeStorageModel

        (view.findViewById<View>(R.id.listitem_sort_experience_option_checkBox) as CheckBox).toggle()

        mExperienceFilterPresenter.toggleAttribute(attribute)
    }


    override fun getAllExperiencesOptionName(): String {
        return getString(R.string.filter_attributes_all)
    }

    override fun setCheckedAllAttributeTypesOption(isChecked: Boolean?) {
        // Only the first two visible children are inspected. The header carries no tag, so this
        // reaches the row for adapter position 0 only when that row is on screen near the top.
        // isChecked must be non-null.
        for (rowIndex in 0 until 2) {
            val childAtPosition = mListView!!.getChildAt(rowIndex)
            if (childAtPosition != null) {
                val posObj = childAtPosition.getTag(POSITION)
                if (posObj != null) {
                    val position = posObj as Int
                    if (0 == position) {
                        val checkBox = childAtPosition.findViewById<View>(R.id.listitem_sort_experience_option_checkBox) as CheckBox
                        checkBox.isChecked = isChecked!!
                    }
                }
            }
        }
    }

    override fun uncheckAllSpecificAttributes() {
        // Starts at child 1 to skip the header, and leaves the position 0 row alone. Rows scrolled
        // off screen get their state from getView later.
        for (rowIndex: Int in 1 until mListView!!.childCount) {
            val childView = mListView!!.getChildAt(rowIndex)
            val position = childView.getTag(POSITION) as Int
            if (position > 0) {
                val checkBox = childView.findViewById<View>(R.id.listitem_sort_experience_option_checkBox) as CheckBox
                checkBox.isChecked = false
            }
        }
    }

    /**
     * Returns the last list received from the presenter, or an empty list before it arrives.
     */
    override fun getAttributes(): List<AttributeStorageModel> {
        return mAttributes
    }

    companion object {
        // Tag key under which each row view stores its adapter position
        private val POSITION = R.id.position
    }
}

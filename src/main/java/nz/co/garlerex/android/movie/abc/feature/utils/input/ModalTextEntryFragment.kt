/*
 * Shows the text box of the modal entry, filled from the model in its arguments, and hands the
 * typed text to the host ModalTextEntryActivity. newInstance stores the model as an argument,
 * onCreate reads it back, and onCreateView binds the title, hint, length limit and characters-left
 * counter. The done button and the keyboard's done action both go through submit, which reads the
 * EditText held in input only between onCreateView and onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.feature.utils.input

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import nz.co.garlerex.android.movie.abc.R

/**
 * The text box of the modal text entry, with a count of the characters left and a done button.
 */
class ModalTextEntryFragment : Fragment() {

    private lateinit var model: ModalTextEntryModel
    private var input: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws at once when the fragment was created without newInstance
        // and has no model.
        model = requireArguments().getParcelable(ARG_MODEL)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_modal_text_entry, container, false)
        val title = view.findViewById<TextView>(R.id.modal_text_entry_title)!!
        val counter = view.findViewById<TextView>(R.id.modal_text_entry_counter)!!
        val editText = view.findViewById<EditText>(R.id.modal_text_entry_input)!!
        title.text = model.title
        editText.hint = model.hint
        // The length filter cuts typed or pasted text at maxLength characters.
        editText.filters = arrayOf(InputFilter.LengthFilter(model.maxLength))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the characters left, for example a maxLength of 50 with 12
                // typed shows 38.
                counter.text = (model.maxLength - (s?.length ?: 0)).toString()
            }
        })
        // Only on first creation; after a recreation the EditText restores what the user typed,
        // and setting the model's text here would overwrite it.
        if (savedInstanceState == null) {
            editText.setText(model.text ?: "")
        }
        // The watcher runs only on changes, so the counter is also set here for the text present
        // now, which covers the path where setText was skipped.
        counter.text = (model.maxLength - editText.text.length).toString()
        editText.setOnEditorActionListener { textView, actionId, keyEvent -> onTextEditorAction(this, textView, actionId, keyEvent) }
        view.findViewById<Button>(R.id.modal_text_entry_done)!!.setOnClickListener { submit() }
        input = editText
        return view
    }

    override fun onDestroyView() {
        // Dropping the view reference keeps the destroyed view from being held; submit then
        // returns without doing anything.
        input = null
        super.onDestroyView()
    }

    private fun submit() {
        // With no view the submit is ignored, and a host that is not a ModalTextEntryActivity gets
        // no result.
        val text = input?.text?.toString() ?: return
        (activity as? ModalTextEntryActivity)?.onTextEntered(text)
    }

    companion object {
        private const val ARG_MODEL = "model"

        fun newInstance(model: ModalTextEntryModel): ModalTextEntryFragment =
            ModalTextEntryFragment().apply { arguments = Bundle().apply { putParcelable(ARG_MODEL, model) } }

        /**
         * The keyboard's done action submits the text.
         */
        @JvmStatic
        fun onTextEditorAction(fragment: ModalTextEntryFragment, textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
            // Any other action returns false so the EditText handles it as usual.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                fragment.submit()
                return true
            }
            return false
        }
    }
}

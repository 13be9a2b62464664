/*
 * Registers data-binding callbacks that run a plain action on change. Each callback is returned so
 * the caller can remove it later with removeOnPropertyChangedCallback or
 * removeOnListChangedCallback, since nothing here removes it.
 */
@file:JvmName("ObservableExtensionsKt")

package nz.co.garlerex.android.movie.abc.utils

import androidx.databinding.Observable
import androidx.databinding.ObservableList

/**
 * Runs the action after every change of the bindable value.
 */
fun Observable.onChanged(action: () -> Unit): Observable.OnPropertyChangedCallback =
    object : Observable.OnPropertyChangedCallback() {
        // Runs on every property change, whatever propertyId is, including 0, which stands for all
        // properties.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = action()
    }.also { addOnPropertyChangedCallback(it) }

/**
 * Runs the action with the list after every change to it.
 */
fun <T> ObservableList<T>.onListChanged(action: (ObservableList<T>) -> Unit): ObservableList.OnListChangedCallback<ObservableList<T>> =
    object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        // Every kind of list change, whole-list or ranged, leads to the same action with the whole
        // list. Positions and counts are dropped.
        override fun onChanged(sender: ObservableList<T>) = action(sender)
        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = action(sender)
        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = action(sender)
        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) = action(sender)
        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = action(sender)
    }.also { addOnListChangedCallback(it) }

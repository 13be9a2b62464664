package nz.co.garlerex.android.movie.abc.eventbus.events

/**
 * The app settings changed. key names the changed setting, or is null when any may have changed.
 */
class SettingsUpdatedEvent(val key: String?)

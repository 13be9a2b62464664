/*
 * Holds one pending notification in public fields. Equality covers all eight fields, so copies
 * with the same content count as one entry in a set, such as the set
 * SharedPreferencesPendingNotificationStorage filters.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

public class PendingNotification {
	public int pushId;
	public String notificationId;
	public String messageId;
	public String body;
	public String action;
	public String actionArg;
	public int priority;
	public String notificationType;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Compares exact classes rather than using instanceof, so a subclass instance is never
		// equal to a plain PendingNotification and equals stays symmetric.
		if (o == null || getClass() != o.getClass()) return false;

		PendingNotification that = (PendingNotification) o;

		if (pushId != that.pushId) return false;
		if (priority != that.priority) return false;
		// Each string field counts as equal when both sides are null or both hold equal text.
		if (notificationId != null ? !notificationId.equals(that.notificationId) : that.notificationId != null)
			return false;
		if (messageId != null ? !messageId.equals(that.messageId) : that.messageId != null) return false;
		if (body != null ? !body.equals(that.body) : that.body != null) return false;
		if (action != null ? !action.equals(that.action) : that.action != null) return false;
		if (actionArg != null ? !actionArg.equals(that.actionArg) : that.actionArg != null) return false;
		return notificationType != null ? notificationType.equals(that.notificationType) : that.notificationType == null;
	}

	@Override
	public int hashCode() {
		// Combines the same eight fields that equals compares, multiplying by 31 before adding
		// each field's hash and using 0 for a null. The fields are public and mutable, so changing
		// one after the object is in a hash-based set changes its hash.
		int result = pushId;
		result = 31 * result + (notificationId != null ? notificationId.hashCode() : 0);
		result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
		result = 31 * result + (body != null ? body.hashCode() : 0);
		result = 31 * result + (action != null ? action.hashCode() : 0);
		result = 31 * result + (actionArg != null ? actionArg.hashCode() : 0);
		result = 31 * result + (notificationType != null ? notificationType.hashCode() : 0);
		result = 31 * result + priority;
		return result;
	}

	@Override
	public String toString() {
		return "PendingNotification{" +
				"pushId=" + pushId +
				", notificationId='" + notificationId + '\'' +
				", messageId='" + messageId + '\'' +
				", body='" + body + '\'' +
				", action='" + action + '\'' +
				", actionArg='" + actionArg + '\'' +
				", priority=" + priority +
				'}';
	}
}

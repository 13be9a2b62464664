/*
 * Contract for the experience filter screen's presenter: it is given a view, tracks which
 * attributes are selected, names and checks each option, and returns a promise for the list of
 * options to show.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.experience;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel;

import org.jdeferred.Promise;

public interface ExperienceFilterPresenter {
	void setView(ExperienceFilterView view);

	List<String> getSelectedAttributes();

	boolean isAttributeSelected(AttributeStorageModel attribute);

	void toggleAttribute(AttributeStorageModel attribute);

	void clearAttributes();

	boolean determineFilterOptionState(AttributeStorageModel attribute);

	String getAttributeDisplayName(AttributeStorageModel attribute);

	Promise<List<AttributeStorageModel>, VolleyError, String> getScheduledAttributes();
}

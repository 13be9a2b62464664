/*
 * Callbacks the experience presenter uses to set option checkboxes and read the listed attributes
 * and the "all" label.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.experience;

import java.util.List;

import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel;

public interface ExperienceFilterView {
	void setCheckedAllAttributeTypesOption(Boolean checked);
	void uncheckAllSpecificAttributes();
	List<AttributeStorageModel> getAttributes();
	String getAllExperiencesOptionName();
}

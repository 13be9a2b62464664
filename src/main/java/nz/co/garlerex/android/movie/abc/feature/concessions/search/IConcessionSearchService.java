package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

/**
 * The concessions of the cinema that match the search text, and the models of their rows.
 */
public interface IConcessionSearchService {
    ConcessionSearchResultHeaderModel buildConcessionSearchResultHeaderModel(String title);

    ConcessionSearchResultModel buildConcessionSearchResultModel(ConcessionItemWithQuantity concessionItemWithQuantity);

    Promise<List<ConcessionSearchResult>, VolleyError, TaskSuccessState> getConcessionSearchResultsPromise();
}

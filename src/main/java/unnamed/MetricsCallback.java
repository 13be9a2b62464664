/*
 * Wraps an OkHttp Callback so each finished call records a network metric before the wrapped
 * callback runs. On failure it copies the request URL and method into the metric builder, sets the
 * start time and hands the timer and builder to AppendHelper.logFailure. On success it reads the
 * timer for the completion time and passes both times to
 * FirebasePerfOkHttpClient.sendNetworkMetric. The start time and timer are fixed at construction.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class MetricsCallback implements Callback {
    public final Callback delegate;
    public final NetworkMetricBuilder metricBuilder;
    public final Timer timer;
    public final long startTimeMicros;

    public MetricsCallback(Callback delegate, Dispatcher3 transportManager, Timer timer, long startTimeMicros) {
        this.delegate = delegate;
        this.metricBuilder = NetworkMetricBuilder.create(transportManager);
        this.startTimeMicros = startTimeMicros;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Request request = call.request();
        // Each part is null-checked separately, so the failure is still logged when the request,
        // URL or method is absent.
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                this.metricBuilder.setUrl(url.url().toString());
            }

            if (request.method() != null) {
                this.metricBuilder.setHttpMethod(request.method());
            }
        }

        this.metricBuilder.setRequestStartTimeMicros(this.startTimeMicros);
        AppendHelper.logFailure(this.timer, this.metricBuilder, this.metricBuilder);
        // The delegate runs only after the metric has been handed off, on both the failure and
        // success paths.
        this.delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        long responseCompletedMicros = this.timer.a();
        FirebasePerfOkHttpClient.sendNetworkMetric(response, this.metricBuilder, this.startTimeMicros, responseCompletedMicros);
        this.delegate.onResponse(call, response);
    }
}

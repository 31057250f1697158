package app.cps.network;

import androidx.annotation.NonNull;

import java.net.SocketTimeoutException;

import cps.stats.ErrorCodes;
import cps.stats.ErrorFactory;
import cps.stats.ErrorInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the CPS requests. A parsed body goes to onSuccess, whatever its code (the
 * caller checks the code); an HTTP error status, an empty body, a timeout or another failure
 * becomes an ErrorInfo handed to onError, which hands it on to onFailure (callers override one
 * or the other).
 */
public abstract class JsonResultCallback<T> implements Callback<T> {

    public abstract void onSuccess(T result);

    /**
     * A subclass that overrides this without calling super never reaches onFailure.
     */
    public void onError(ErrorInfo error) {
        onFailure(error);
    }

    /**
     * Does nothing by default, so an error is dropped unless onError or onFailure is overridden.
     */
    public void onFailure(ErrorInfo error) {
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // For a status outside 200 to 299, the error carries the status code, and no body is
        // passed on.
        if (!response.isSuccessful()) {
            onError(ErrorFactory.httpRespError(response.code()));
            return;
        }
        T body = response.body();
        // A successful status with no parsed body, such as an empty reply, is still an error.
        if (body == null) {
            onError(ErrorCodes.UNKNOWN_ERROR);
            return;
        }
        onSuccess(body);
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        // Only timeouts get their own code. Other failures, including a cancelled call, become
        // HTTP_ERROR.
        onError(t instanceof SocketTimeoutException ? ErrorCodes.HTTP_TIMEOUT : ErrorCodes.HTTP_ERROR);
    }
}

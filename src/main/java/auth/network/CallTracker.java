/*
 * Base network model that keeps a list of Retrofit calls recorded by subclasses.
 */
package auth.network;

import java.util.ArrayList;
import java.util.List;

import network.core.NetModel;
import retrofit2.Call;

public abstract class CallTracker implements NetModel {
    public List<Call> calls = new ArrayList<>();
}

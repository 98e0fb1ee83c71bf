package app.callbacks;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.counter.AppExecutors;
import app.counter.CounterManager;
import app.counter.CountersLoadCallback;
import app.counter.CountersLoadTask;

import com.zaldevik.counter.model.Counter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import sorting.CounterComparator;

/**
 * ! Clase con los datos de los contadores para la interfaz
 */
public final class CounterViewModel extends ViewModel {
    /**
     * ! ------------------------------------- Lista de Counters ----------------------------------
     */
    public final MutableLiveData counters = new MutableLiveData();

    public final MutableLiveData countLive;

    public final MutableLiveData pendingLive;

    public final MutableLiveData statusLive;

    /**
     * ! ------------------------------------- ViewModel ---------------------------------------------------
     */
    public CounterViewModel() {
        // listcounters
        counters.setValue(new ArrayList<>());
        this.countLive = new MutableLiveData();
        countLive.setValue(0L);
        this.pendingLive = new MutableLiveData();
        this.statusLive = new MutableLiveData();
    }

    // Método para obtener los counters de la base de datos
    public final void prefetchCounters(Context context, final String category, final Runnable runnable) {
        Log.d("Counter:ViewModel", "Pre Fetch Counters by " + category);
        CounterManager counterManager = CounterManager.instance;
        CountersLoadCallback callback = new CountersLoadCallback(18, this, runnable);
        // Cargar los counters de la categoría en segundo plano
        AppExecutors.getInstance().submitTask(new CountersLoadTask(counterManager, context, category, callback));
    }

    /**
     * Ordena una copia de la lista de counters y la publica.
     * @param sortBy criterio de orden
     * @param increaseOrder orden ascendente o descendente
     */
    public final void sortCounters(String sortBy, boolean increaseOrder) {
        // If no list is held yet, nothing is sorted.
        if ((counters != null) && (counters.getValue() != null)) {

            // The sort works on a copy, so the list already held is never reordered in place.
            ArrayList<Counter> sortedCounters = new ArrayList<>((Collection) counters.getValue());

            // Collections.sort is stable, so counters that compare equal keep their earlier order.
            Collections.sort(sortedCounters, new CounterComparator(increaseOrder, sortBy));

            counters.postValue(sortedCounters);
        }
    }

}

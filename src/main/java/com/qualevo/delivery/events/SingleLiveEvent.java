/*
 * LiveData that hands each set value to observers once. setValue raises a pending flag, an
 * internal MediatorLiveData relays the value to wrapped observers, and the flag drops after that
 * dispatch.
 */
package com.qualevo.delivery.events;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);
    private LiveData<T> liveDataToObserve;

    public SingleLiveEvent() {
        final MediatorLiveData<T> liveDataMerger = new MediatorLiveData<>();
        // Runs only while the merger has an active observer. Clearing mPending after setValue lets
        // every observer active in this dispatch receive the value, then blocks any replay.
        liveDataMerger.addSource(this, dataEvent -> {
            liveDataMerger.setValue(dataEvent);
            mPending.set(false);
        });
        liveDataToObserve = liveDataMerger;
    }


    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // The wrapper drops any value that arrives while nothing is pending, such as the last
        // value replayed to an observer that has just started.
        liveDataToObserve.observe(owner, data -> {
            if (mPending.get()) {
                observer.onChanged(data);
            }
        });
    }

    @Override
    public void setValue(T newValue) {
        mPending.set(true);
        super.setValue(newValue);
    }
}

/*
 * Thin view model over a statistics repository: it exposes the repository's statistic and error
 * LiveData and forwards date-range load requests to that same repository.
 */
package com.qualevo.delivery.ui.home;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Statistic;
import com.qualevo.delivery.repositories.StatisticsRepository;

public class HomeViewModel extends ViewModel {

    private StatisticsRepository repo;
    private LiveData<Statistic> statistics;
    private LiveData<String> errorMsg;

    /**
     * Both LiveData are taken once from the repository instance that loadStatistics later calls,
     * and the fields are not reassigned afterwards.
     */
    public HomeViewModel() {
        repo = new StatisticsRepository();
        statistics = repo.getStatistics();
        errorMsg = repo.getErrorMsg();
    }

    public void loadStatistics(Context context , String dateStart, String dateEnd) {
        repo.getDataStatistics(context, dateStart, dateEnd);
    }

    public LiveData<Statistic> getStatistic() {
        return statistics;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }
}

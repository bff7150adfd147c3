/*
 * Carries a list of RecommendAppModel items as an event payload; the list reference is kept as
 * passed, not copied, and the public field can be read or replaced directly or through the
 * accessors.
 */
package com.selderix.clouddesktop.ui.home.event;

import com.selderix.clouddesktop.data.network.model.RecommendAppModel;

import java.util.List;

public class ForceDownloadEvent {
    public List<RecommendAppModel> models;
    public ForceDownloadEvent(List<RecommendAppModel> recommendAppModels) {
        models = recommendAppModels;
    }

    public List<RecommendAppModel> getModels() {
        return models;
    }

    public void setModels(List<RecommendAppModel> models) {
        this.models = models;
    }
}

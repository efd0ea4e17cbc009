package com.obmeza.lantanex.fragment;

class AdapterRefreshRunnable implements Runnable {
    final ProjectListCallback outer;

    AdapterRefreshRunnable(ProjectListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.adapter.clearProjects();
    }
}

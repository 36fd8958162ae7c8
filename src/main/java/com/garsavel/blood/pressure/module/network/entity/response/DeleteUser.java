package com.garsavel.blood.pressure.module.network.entity.response;

/**
 * Response holding two integer counts, avg_count and count; each is 0 when the JSON omits it.
 */
public class DeleteUser {
    private int avg_count;

    private int count;

    public int getAvg_count() {
        return avg_count;
    }

    public void setAvg_count(int avg_count) {
        this.avg_count = avg_count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

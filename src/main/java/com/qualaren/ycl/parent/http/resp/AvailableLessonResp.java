/*
 * Plain data holder for four float counts (total, finished, give, available), each with a getter
 * and setter. No relation between the counts is computed or checked here.
 */
package com.qualaren.ycl.parent.http.resp;

public class AvailableLessonResp {
    private float total;
    private float finished;
    private float give;
    private float available;

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getFinished() {
        return finished;
    }

    public void setFinished(float finished) {
        this.finished = finished;
    }

    public float getGive() {
        return give;
    }

    public void setGive(float give) {
        this.give = give;
    }

    public float getAvailable() {
        return available;
    }

    public void setAvailable(float available) {
        this.available = available;
    }
}

/*
 * Groups two RecordResp clue records and one NewApplyResp enrollment record in public fields.
 */
package com.qualaren.ycl.teacher.bean;

import com.qualaren.ycl.teacher.http.resp.NewApplyResp;
import com.qualaren.ycl.teacher.http.resp.RecordResp;

public class SaleClueBean {

    public RecordResp marketClue; //市场线索
    public RecordResp auditionClue; //试听线索
    public NewApplyResp enrollRecord;
}

package co.ixnotor.ixnotor.view;

import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;

/**
 * The detail screen as the presenter sees it.
 */
public interface InquiryDetailView {

    void loadInquiryDetailSuccess(DataInquiryDetailResponse dataInquiryDetailResponse);

    void addNotesSuccess();

    void addAttachmentSuccess();
}

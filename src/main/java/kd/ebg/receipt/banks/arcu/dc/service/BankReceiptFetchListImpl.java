/*
 * Builds the receipt file list for one account and one transaction date. doBiz turns the request
 * into a single-day detail query and runs DetailImpl to collect every page of transactions. For
 * each transaction it derives a PDF file name and stores the download parameters as running
 * parameters. It then triggers DownLoadBankReceiptImpl, which reads those parameters to form its
 * URI. Each transaction yields one DownloadListDetail carrying the file name and the transaction's
 * JSON.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.arcu.dc.service.api.DetailImpl;
import kd.ebg.receipt.banks.arcu.dc.service.api.DownLoadBankReceiptImpl;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/**
 * 下载回单->获取回单文件列表信息
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);
    private static final String RECEIPT_SEPARATOR = "_";

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Accepts only a non-null request whose task status is non-null and equals the processing
        // status id; everything else is rejected.
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // The download URI uses this dash-separated date text; the file name below uses
        // LocalDate's ISO text, which has the same yyyy-MM-dd form.
        String transDateStr = transDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        List<DownloadListDetail> result = new ArrayList<>(16);
        logger.info("获取电子回单请求信息：\n accNo = " + accNo + " and transDate = " + transDate + "\n");
        // Start and end date are both transDate, so the query covers exactly one day;
        // DetailImpl.process pages through all matching rows before returning.
        BankDetailRequest req = buildReq(accNo, transDate);
        DetailImpl dImp = new DetailImpl();
        List<DetailInfo> dResp = dImp.process(req);
        // Counts repeats of a base file name within this call, so transactions sharing account,
        // date, sequence, counterpart account and amount still get distinct names.
        Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(1);
        dResp.forEach(e -> {
            String uniqueSeq = e.getUniqueSeq();
            String amount = e.getAmount();
            String oppAccNo = e.getOppAccNo();
            String fileName = accNo + RECEIPT_SEPARATOR + transDate
                    + RECEIPT_SEPARATOR + uniqueSeq + RECEIPT_SEPARATOR + oppAccNo
                    + RECEIPT_SEPARATOR + amount;
            // The first occurrence keeps the plain name and records 0; later ones add a four-digit
            // serial, so the second becomes base_0001.pdf and the third base_0002.pdf.
            if (countMap.containsKey(fileName)) {
                int serial = countMap.get(fileName) + 1;
                countMap.put(fileName, serial);
                fileName += RECEIPT_SEPARATOR + String.format("%04d", serial);
            } else {
                countMap.put(fileName, 0);
            }
            fileName += ".pdf";
            // These running parameters must be set before the download call, because
            // DownLoadBankReceiptImpl.configFactory reads them to build its URI; each iteration
            // overwrites the previous transaction's values.
            RequestContextUtils.setRunningParam("fileName", fileName);
            RequestContextUtils.setRunningParam("AccNo", accNo);
            RequestContextUtils.setRunningParam("TransDate", transDateStr);
            RequestContextUtils.setRunningParam("HostJnlNo", uniqueSeq);
            RequestContextUtils.setRunningParam("Amount", amount);
            RequestContextUtils.setRunningParam("PayeeAcNo", oppAccNo);
            DownLoadBankReceiptImpl downLoad = new DownLoadBankReceiptImpl();
            downLoad.doBiz(new BankReceiptRequest());
            DownloadListDetail detail = new DownloadListDetail();
            detail.setFileName(fileName);
            // The link is the same generated file name.
            detail.setFileLink(fileName);
            detail.setReceiptJson(e.getJson());
            result.add(detail);
        });
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Builds a request carrying only the account number in its header and the same date as both
     * range bounds.
     */
    public BankDetailRequest buildReq(String accNo, LocalDate localDate) {
        BankDetailRequest request = new BankDetailRequest();
        BankHeader header = new BankHeader();
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        header.setAcnt(acnt);

        request.setHeader(header);
        request.setStartDate(localDate);
        request.setEndDate(localDate);
        return request;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取回单文件列表", "BankReceiptFetchListImpl_0", "ebg-receipt-banks-arcu-dc", new Object[0]);
    }
}

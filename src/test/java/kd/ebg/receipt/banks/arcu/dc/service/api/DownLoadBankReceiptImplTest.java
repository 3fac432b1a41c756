/*
 * Checks that DownLoadBankReceiptImpl.doBiz hands the current thread's running parameters to
 * BankFrontServer. The server must answer with return code 000000 and save the K2 transaction in
 * GBK under the given file name.
 */
package kd.ebg.receipt.banks.arcu.dc.service.api;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import kd.ebg.receipt.banks.arcu.dc.service.BankFrontTestBase;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.junit.Test;

public class DownLoadBankReceiptImplTest extends BankFrontTestBase {
    @Test
    public void doBizHasTheFrontEndSaveTheReceipt() throws IOException {
        // Running parameters live per thread, so they must be set on the thread that calls doBiz.
        RequestContextUtils.setRunningParam("fileName", "receipt.pdf");
        RequestContextUtils.setRunningParam("AccNo", "6003");
        RequestContextUtils.setRunningParam("TransDate", "2026-12-03");
        RequestContextUtils.setRunningParam("HostJnlNo", "K2");
        RequestContextUtils.setRunningParam("Amount", "3.00");
        RequestContextUtils.setRunningParam("PayeeAcNo", "7004");
        String answer = new DownLoadBankReceiptImpl().doBiz(new BankReceiptRequest()).getData();
        assertTrue(answer.contains("<IBSReturnCode>000000</IBSReturnCode>"));
        // The server writes the matched CSV row as map text, such as {AcNo=6003, ...,
        // HostJnlNo=K2, ...}, so the file holds HostJnlNo=K2.
        assertTrue(new String(Files.readAllBytes(receipts.resolve("receipt.pdf")), "GBK").contains("HostJnlNo=K2"));
    }
}

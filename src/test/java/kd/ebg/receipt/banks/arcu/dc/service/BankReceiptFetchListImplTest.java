/*
 * Checks BankReceiptFetchListImpl against BankFrontServer. For one account and day, doBiz is
 * expected to list each transaction and have a receipt file written for it. match must accept only
 * a task whose status is PROCESSING. The three services must report their Chinese descriptions.
 * The day's data is the CSV written in BankFrontTestBase.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.receipt.banks.arcu.dc.service.api.DetailImpl;
import kd.ebg.receipt.banks.arcu.dc.service.api.DownLoadBankReceiptImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

import org.junit.Test;

public class BankReceiptFetchListImplTest extends BankFrontTestBase {
    @Test
    public void doBizListsAndDownloadsEveryReceiptOfTheDay() {
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setAccNo("6003");
        task.setTransDate(LocalDate.of(2026, 12, 3));
        List<DownloadListDetail> list = new BankReceiptFetchListImpl().doBiz(task).getData();
        // Names follow account_dashed date_HostJnlNo_opposite account_amount, where the opposite
        // account is the payee on a debit and the payer on a credit. The second K1 row would
        // repeat the first name, so the expected list gives it the suffix _0001.
        String[] names = {"6003_2026-12-03_K1_7003_9.00.pdf", "6003_2026-12-03_K1_7003_9.00_0001.pdf",
            "6003_2026-12-03_K2_7004_3.00.pdf"};
        assertEquals(names.length, list.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], list.get(i).getFileName());
            assertEquals(names[i], list.get(i).getFileLink());
            assertTrue(Files.exists(receipts.resolve(names[i])));
        }
        // The third entry is the K2 credit, so its receipt JSON must carry payer 7004 as DFZH.
        assertTrue(list.get(2).getReceiptJson().contains("\"DFZH\":\"7004\""));
    }

    @Test
    public void matchTakesOnlyAProcessingTask() {
        BankReceiptFetchListImpl handler = new BankReceiptFetchListImpl();
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        assertFalse(handler.match(null));
        assertFalse(handler.match(task));
        // PROCESSING's id plus one serves as any status other than PROCESSING.
        task.setTaskStatus(TaskStatus.PROCESSING.getId() + 1);
        assertFalse(handler.match(task));
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        assertTrue(handler.match(task));
    }

    @Test
    public void servicesDescribeThemselves() {
        assertEquals("获取回单文件列表", new BankReceiptFetchListImpl().getBizDesc());
        assertEquals("指定日期交易明细查询", new DetailImpl().getBizDesc());
        assertEquals("银企下载回单ZIP文件", new DownLoadBankReceiptImpl().getBizDesc());
    }
}

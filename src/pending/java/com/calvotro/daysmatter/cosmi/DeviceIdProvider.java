/*
 * Gathers static helpers around device data and reporting. It sends log text and device data
 * through the RPC services in serviceHolder, and it hand-parses protobuf wire data into UserInfo,
 * DeviceOaidHelper and DataBundle objects. It also runs Room callables either inline or on a
 * transaction or query dispatcher. reportDeviceData hands its request to a background ReportTask
 * and polls the static RpcServices.lastReportResult, so concurrent reports share that one field.
 * Instances act as value suppliers whose kind picks the setting getValue reads.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Build;
import android.os.CancellationSignal;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class DeviceIdProvider implements ValueSupplier2 {
    /**
     * Set once through init2; a second call throws.
     */
    public static AnalyticsInstance config;
    public static DeviceIdProvider instance;
    public static RpcServices serviceHolder;
    public static Boolean enabledCache = null;
    public static Boolean enabledDebug = null;
    public static Boolean enabledLog = null;
    /**
     * Selects the branch in getValue: 7 and 8 read from DxProvider, and any other value reads from
     * MxProvider.
     */
    public final int kind;

    /**
     * Returns true only when the bug-track service replies with JSON whose success value is true.
     * Blank input, a missing service, a failed call or a blank reply all give false. serviceHolder
     * is dereferenced only for non-blank input.
     */
    public boolean collectLog(String log) {
        try {
            RpcServices services = serviceHolder;
            boolean blank = StringUtils3.isBlank(log);
            boolean success = false;
            if (!blank) {
                BugTrackMessageService service = services.bugTrackService;
                if (service != null) {
                    String response = null;
                    try {
                        response = service.logCollect(StringUtils3.toLogPayload(log));
                    } catch (Throwable e) {
                    }
                    // A failing remote call is swallowed above and leaves response null, which
                    // this check turns into false instead of an exception.
                    if (!StringUtils3.isBlank(response)) {
                        // The cast expects success to be a JSON boolean; a missing key or another
                        // type throws, and the outer catch passes that on unchanged.
                        success = (Boolean) new JSONObject(response).get("success");
                    }
                }
            }
            return success;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Locale.ENGLISH keeps the lower-casing independent of the device's default locale.
     */
    public static boolean isSamsungDevice() {
        return (Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("") || Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("samsung"));
    }

    /**
     * Null hashes as 0 before scrambling, so null and any object whose hashCode is 0 give the same
     * result.
     */
    public static int hashOf(Object value) {
        if (value == null) {
            return scrambleHash(0);
        }
        return scrambleHash(value.hashCode());
    }

    // Murmur3 32-bit key mixing step.
    public static int scrambleHash(int value) {
        // Both multiplications wrap on int overflow; the 15-bit rotation moves low bits upward
        // between them.
        return Integer.rotateLeft(-862048943 * value, 15) * 461845907;
    }

    /**
     * Reads fields until readTag returns 0, which ends the message. Field 2 becomes the long and
     * fields 4 and 6 become the two strings, with a later occurrence overwriting an earlier one.
     * Fields 1, 3, 5, 7 and 8 are read only to move past them, and unknown numbers are skipped by
     * wire type.
     */
    public static UserInfo parseUserInfo(CodedReader codedReader) throws IOException {
        String string = "";
        long longValue = 0;
        // Absent fields leave both strings empty and the long at 0.
        String string2 = string;
        while (true) {
            int tag = codedReader.readTag();
            if (tag == 0) {
                return new UserInfo(longValue, string, string2);
            }
            // A tag packs the field number above three wire-type bits; for example, tag 34 is
            // field 4 with wire type 2, the length-delimited kind read as a string.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            switch (fieldNumber) {
                case 1:
                    CodedReader.checkWireType(fieldNumber, 0, wireType);
                    codedReader.readVarint();
                    break;
                case 2:
                    CodedReader.checkWireType(fieldNumber, 0, wireType);
                    longValue = codedReader.readVarint();
                    break;
                case 3:
                    CodedReader.checkWireType(fieldNumber, 0, wireType);
                    codedReader.readVarint();
                    break;
                case 4:
                    CodedReader.checkWireType(fieldNumber, 2, wireType);
                    string = codedReader.readString();
                    break;
                case 5:
                    CodedReader.checkWireType(fieldNumber, 0, wireType);
                    codedReader.readVarint();
                    break;
                case 6:
                    CodedReader.checkWireType(fieldNumber, 2, wireType);
                    string2 = codedReader.readString();
                    break;
                case 7:
                    CodedReader.checkWireType(fieldNumber, 0, wireType);
                    codedReader.readVarint();
                    break;
                case 8:
                    CodedReader.checkWireType(fieldNumber, 2, wireType);
                    codedReader.readString();
                    break;
                default:
                    codedReader.skipField(wireType);
                    break;
            }
        }
    }

    /**
     * Walks every field only to consume it: fields 1 and 2 as strings, 3 as a varint, 4 as bytes,
     * and 6 as a nested message whose field 1 is bytes. None of these values is kept, and the only
     * return is new DeviceOaidHelper(3) at the end tag.
     */
    public static DeviceOaidHelper parseConfig(CodedReader codedReader) throws IOException {
        while (true) {
            int tag = codedReader.readTag();
            if (tag != 0) {
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (fieldNumber != 1) {
                    if (fieldNumber != 2) {
                        if (fieldNumber != 3) {
                            if (fieldNumber != 4) {
                                if (fieldNumber != 6) {
                                    codedReader.skipField(wireType);
                                } else {
                                    CodedReader.checkWireType(fieldNumber, 2, wireType);
                                    // readMessage gives a reader over the nested message, which
                                    // this inner loop drains until its own zero tag.
                                    CodedReader nestedReader = codedReader.readMessage();
                                    while (true) {
                                        int nestedTag = nestedReader.readTag();
                                        if (nestedTag != 0) {
                                            int nestedField = nestedTag >>> 3;
                                            int nestedWireType = nestedTag & 7;
                                            if (nestedField != 1) {
                                                nestedReader.skipField(nestedWireType);
                                            } else {
                                                CodedReader.checkWireType(nestedField, 2, nestedWireType);
                                                nestedReader.readBytes();
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            } else {
                                CodedReader.checkWireType(fieldNumber, 2, wireType);
                                codedReader.readBytes();
                            }
                        } else {
                            CodedReader.checkWireType(fieldNumber, 0, wireType);
                            codedReader.readVarint();
                        }
                    } else {
                        CodedReader.checkWireType(fieldNumber, 2, wireType);
                        codedReader.readString();
                    }
                } else {
                    CodedReader.checkWireType(fieldNumber, 2, wireType);
                    codedReader.readString();
                }
            } else {
                return new DeviceOaidHelper(3);
            }
        }
    }

    /**
     * Reads one map entry: field 1 gives the integer key and field 2 a nested DataBundle, and the
     * pair goes into hashMap after the end tag. If no field 2 appears, nothing is added. If a
     * field repeats, the last one wins, so key 5 followed by key 9 stores under 9.
     */
    public static void parseEntries(CodedReader codedReader, HashMap hashMap) throws IOException {
        DataBundle dataBundle = null;
        int key = 0;
        while (true) {
            int tag = codedReader.readTag();
            if (tag == 0) {
                break;
            }
            int wireType = tag & 7;
            int fieldNumber = tag >>> 3;
            if (fieldNumber == 1) {
                CodedReader.checkWireType(fieldNumber, 0, wireType);
                // Narrowing to int keeps only the low 32 bits of a larger varint.
                key = (int) codedReader.readVarint();
            } else if (fieldNumber != 2) {
                codedReader.skipField(wireType);
            } else {
                CodedReader.checkWireType(fieldNumber, 2, wireType);
                CodedReader bundleReader = codedReader.readMessage();
                ArrayList labelEntries = new ArrayList();
                ArrayList primaryStrings = new ArrayList();
                String str = "";
                ArrayList secondaryStrings = new ArrayList();
                int bundleId = 0;
                ArrayList userInfos = new ArrayList();
                ArrayList configs = new ArrayList();
                while (true) {
                    int bundleTag = bundleReader.readTag();
                    if (bundleTag == 0) {
                        // The bundle is built only at its own end tag, and missing fields keep
                        // their defaults of 0, empty string or empty list.
                        dataBundle = new DataBundle(bundleId, str, labelEntries, primaryStrings, secondaryStrings, userInfos, configs);
                        break;
                    }
                    int bundleField = bundleTag >>> 3;
                    int bundleWireType = bundleTag & 7;
                    switch (bundleField) {
                        case 1:
                            CodedReader.checkWireType(bundleField, 0, bundleWireType);
                            bundleId = (int) bundleReader.readVarint();
                            break;
                        case 2:
                            CodedReader.checkWireType(bundleField, 2, bundleWireType);
                            str = bundleReader.readString();
                            break;
                        case 3:
                            CodedReader.checkWireType(bundleField, 2, bundleWireType);
                            CodedReader labelReader = bundleReader.readMessage();
                            String label = "";
                            long labelValue = 0;
                            while (true) {
                                int labelTag = labelReader.readTag();
                                if (labelTag == 0) {
                                    break;
                                }
                                int labelWireType = labelTag & 7;
                                int labelField = labelTag >>> 3;
                                if (labelField == 1) {
                                    CodedReader.checkWireType(labelField, 2, labelWireType);
                                    label = labelReader.readString();
                                } else if (labelField != 2) {
                                    labelReader.skipField(labelWireType);
                                } else {
                                    CodedReader.checkWireType(labelField, 0, labelWireType);
                                    labelValue = labelReader.readVarint();
                                }
                            }
                            // Each field-3 occurrence adds one LabelEntry, so repeated labels
                            // accumulate in order instead of replacing one another.
                            labelEntries.add(new LabelEntry(labelValue, label));
                            break;
                        case 4:
                            CodedReader.checkWireType(bundleField, 2, bundleWireType);
                            // Fields 4, 5, 7 and 9 repeat: each occurrence appends to its own
                            // list.
                            userInfos.add(parseUserInfo(bundleReader.readMessage()));
                            break;
                        case 5:
                            CodedReader.checkWireType(bundleField, 2, bundleWireType);
                            configs.add(parseConfig(bundleReader.readMessage()));
                            break;
                        case 6:
                            CodedReader.checkWireType(bundleField, 0, bundleWireType);
                            bundleReader.readVarint();
                            break;
                        case 7:
                            CodedReader.checkWireType(bundleField, 2, bundleWireType);
                            primaryStrings.add(bundleReader.readString());
                            break;
                        case 8:
                            CodedReader.checkWireType(bundleField, 0, bundleWireType);
                            bundleReader.readVarint();
                            break;
                        case 9:
                            CodedReader.checkWireType(bundleField, 2, bundleWireType);
                            secondaryStrings.add(bundleReader.readString());
                            break;
                        default:
                            bundleReader.skipField(bundleWireType);
                            break;
                    }
                }
            }
        }
        if (dataBundle != null) {
            hashMap.put(key, dataBundle);
        }
    }

    /**
     * Runs the callable directly when the database is open and this thread is already in a
     * transaction. Otherwise withContext runs it on the database's transaction dispatcher and
     * returns that result, which may be the suspend marker.
     */
    public static final Object execute(RoomDatabase roomDatabase, Callable callable, Continuation continuation) {
        try {
            if (roomDatabase.isOpenInternal()) {
                if (roomDatabase.inTransaction()) {
                    return callable.call();
                }
            }
            ContinuationInterceptor continuationInterceptor = continuation.getContext().get(ContinuationInterceptor.Key);
            return BuildersKt.withContext(TransactionHelper.getTransactionDispatcher(roomDatabase), new ExecuteCallableSuspend(callable, null), continuation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses the same inline shortcut as execute. Otherwise it launches the callable on the query
     * dispatcher, where the task resumes the cancellable continuation with the outcome. A handler
     * built from cancellationSignal and the launched job is registered for cancellation.
     */
    public static final Object executeCancellable(RoomDatabase roomDatabase, CancellationSignal cancellationSignal, Callable callable, Continuation continuation) {
        try {
            if (roomDatabase.isOpenInternal()) {
                if (roomDatabase.inTransaction()) {
                    return callable.call();
                }
            }
            ContinuationInterceptor continuationInterceptor = continuation.getContext().get(ContinuationInterceptor.Key);
            PickerOwner queryDispatcher = TransactionHelper.getQueryDispatcher(roomDatabase);
            CancellableContinuation2 cancellableContinuation2 = new CancellableContinuation2<>(1, ContinuationIntercepts.intercepted(continuation));
            // Cancellability is set up before the handler is registered and before the task is
            // launched.
            cancellableContinuation2.initCancellability();
            ExceptionReporter job = BuildersKt.launch(CoroutineDispatchers.GLOBAL, queryDispatcher, new CancellableTask(callable, cancellableContinuation2, null), 2);
            cancellableContinuation2.invokeOnCancellation(new CancellationHandler(cancellationSignal, job));
            // getResult gives the value if the task has already resumed, or the suspend marker
            // that makes the caller suspend until it does.
            Object result = cancellableContinuation2.getResult();
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave without being wrapped or
     * declared; the RuntimeException return type lets call sites write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Accepts only one store. A second call throws IllegalStateException even when it passes the
     * same argument.
     */
    public static synchronized void init2(PreferenceStore store) {
        synchronized (DeviceIdProvider.class) {
            if (config != null) {
                throw new IllegalStateException("init() already called");
            }
            config = store;
        }
    }

    /**
     * Builds a DataReportRequest with bizType "1" and four bizData entries, runs it on a new
     * thread and waits for RpcServices.lastReportResult. It returns null if that field is still
     * null after the wait. Otherwise it returns a ReportResult copied from the response, with
     * false and empty strings as defaults.
     */
    public ReportResult reportDeviceData(ReportRequestData data) {
        try {
            DataReportRequest request = new DataReportRequest();
            request.os = data.os;
            request.rpcVersion = data.rpcVersion;
            request.bizType = "1";
            HashMap<String, String> bizData = new HashMap<>();
            request.bizData = bizData;
            bizData.put("apdid", data.apdid);
            request.bizData.put("apdidToken", data.apdidToken);
            request.bizData.put("umidToken", data.umidToken);
            request.bizData.put("dynamicKey", data.dynamicKey);
            request.deviceData = data.deviceData;
            RpcServices services = serviceHolder;
            DataReportService service = services.dataReportService;
            ReportResult result = null;
            if (service != null) {
                // Cleared before the thread starts so the loop below waits for this request's
                // result instead of finding an older one.
                RpcServices.lastReportResult = null;
                new Thread(new ReportTask(services, request)).start();
                // Polls every 50 ms, for about five minutes at most, until the background report has a result.
                for (int i = 300000; RpcServices.lastReportResult == null && i >= 0; i -= 50) {
                    // An interrupt while sleeping throws InterruptedException, which the outer
                    // catch passes on unchanged.
                    Thread.sleep(50L);
                }
            }
            DataReportResult dataReportResult = RpcServices.lastReportResult;
            ReportResult reportResult = new ReportResult();
            reportResult.success = false;
            reportResult.resultCode = "";
            reportResult.apseDegrade = "";
            if (dataReportResult != null) {
                reportResult.success = dataReportResult.success;
                reportResult.resultCode = dataReportResult.resultCode;
                Map<String, String> map = dataReportResult.resultData;
                if (map != null) {
                    reportResult.apdid = map.get("apdid");
                    reportResult.apdidToken = map.get("apdidToken");
                    reportResult.dynamicKey = map.get("dynamicKey");
                    reportResult.timeInterval = map.get("timeInterval");
                    reportResult.webrtcUrl = map.get("webrtcUrl");
                    reportResult.extra = "";
                    // drmSwitch is read by position: "1x0" gives drmSwitchFirst "1" and
                    // drmSwitchThird "0", and a two-character value sets only the first.
                    String str = map.get("drmSwitch");
                    if (StringUtils3.isNotBlank(str)) {
                        if (str.length() > 0) {
                            reportResult.drmSwitchFirst = "" + str.charAt(0);
                        }
                        if (str.length() >= 3) {
                            reportResult.drmSwitchThird = "" + str.charAt(2);
                        }
                    }
                    // containsKey keeps the empty default when the key is absent, while a key
                    // present with a null value sets null.
                    if (map.containsKey("apse_degrade")) {
                        reportResult.apseDegrade = map.get("apse_degrade");
                    }
                }
                result = reportResult;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public DeviceIdProvider(int n) {
        this.kind = n;
    }

    @Override
    public Object getValue() {
        // Cases 7 and 8 read the same MeasurementSettings. Case 7 keeps only the low 32 bits of
        // its long, while case 8 returns getLongSetting21's value as is.
        switch (this.kind) {
            case 7: {
                return (int) ((MeasurementSettings) DxProvider.INSTANCE.get()).getLongSetting10();
            }
            case 8: {
                return ((MeasurementSettings) DxProvider.INSTANCE.get()).getLongSetting21();
            }
            default: {
                return (int) ((LongProvider) MxProvider.INSTANCE.get()).getLongValue();
            }
        }
    }
}

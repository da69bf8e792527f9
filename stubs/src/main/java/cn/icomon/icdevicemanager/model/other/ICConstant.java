// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: the
// constants and enums the app names. Numeric values follow what the app's own code expects of them.
package cn.icomon.icdevicemanager.model.other;

public class ICConstant {

    /** Body-fat algorithm. 0 means "not given"; WLAnn carries the number nn. */
    public enum ICBFAType {
        ICBFATypeRev(0),
        ICBFATypeWLA01(1),
        ICBFATypeWLA02(2),
        ICBFATypeWLA17(17),
        ICBFATypeWLA24(24),
        ICBFATypeWLA25(25);

        private final int value;

        ICBFAType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type with this number; a number no type carries gives ICBFATypeRev. */
        public static ICBFAType valueOf(int value) {
            for (ICBFAType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return ICBFATypeRev;
        }
    }

    public enum ICBleState {
        ICBleStatePoweredOff,
        ICBleStatePoweredOn
    }

    public enum ICConfigWifiState {
        ICConfigWifiStateSuccess,
        ICConfigWifiStateFail
    }

    public enum ICDeviceConnectState {
        ICDeviceConnectStateConnected,
        ICDeviceConnectStateDisconnected
    }

    public enum ICDeviceCommunicationType {
        ICDeviceCommunicationTypeConnect,
        ICDeviceCommunicationTypeBroadcast
    }

    public enum ICDeviceType {
        ICDeviceTypeUnKnown,
        ICDeviceTypeWeightScale,
        ICDeviceTypeFatScale,
        ICDeviceTypeFatScaleWithTemperature,
        ICDeviceTypeKitchenScale,
        ICDeviceTypeRuler,
        ICDeviceTypeBalance,
        ICDeviceTypeSkip
    }

    public enum ICDeviceSubType {
        ICDeviceSubTypeColor,
        ICDeviceSubTypeEightElectrode,
        ICDeviceSubTypeEightElectrode2,
        ICDeviceSubTypeHeight,
        ICDeviceSubTypeScaleDual
    }

    public enum ICKitchenScaleUnit {
        ICKitchenScaleUnitG
    }

    public enum ICMeasureStep {
        ICMeasureStepMeasureWeightData,
        ICMeasureStepMeasureCenterData,
        ICMeasureStepAdcStart,
        ICMeasureStepHrStart,
        ICMeasureStepHrResult,
        ICMeasureStepMeasureOver
    }

    public enum ICPeopleType {
        ICPeopleTypeNormal,
        ICPeopleTypeSportman
    }

    /** Girth-ruler body part; the numbers are the app's part order (0 neck ... 7 calf). */
    public enum ICRulerBodyPartsType {
        ICRulerPartsTypeNeck(0),
        ICRulerPartsTypeShoulder(1),
        ICRulerPartsTypeArm(2),
        ICRulerPartsTypeChest(3),
        ICRulerPartsTypeWaist(4),
        ICRulerPartsTypeHip(5),
        ICRulerPartsTypeThigh(6),
        ICRulerPartsTypeCalf(7);

        private final int value;

        ICRulerBodyPartsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The part with this number, or null when no part carries it. */
        public static ICRulerBodyPartsType valueOf(int value) {
            for (ICRulerBodyPartsType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum ICRulerMeasureMode {
        ICRulerMeasureModeGirth(1);

        private final int value;

        ICRulerMeasureMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ICRulerUnit {
        ICRulerUnitCM,
        ICRulerUnitInch,
        ICRulerUnitFtInch
    }

    public enum ICSettingCallBackCode {
        ICSettingCallBackCodeSuccess,
        ICSettingCallBackCodeSDKNotInit,
        ICSettingCallBackCodeDeviceNotFound
    }

    public enum ICAddDeviceCallBackCode {
        ICAddDeviceCallBackCodeSuccess,
        ICAddDeviceCallBackCodeFailedAndExist
    }

    public enum ICRemoveDeviceCallBackCode {
        ICRemoveDeviceCallBackCodeSuccess,
        ICRemoveDeviceCallBackCodeFailedAndNotExist
    }

    public enum ICSexType {
        ICSexTypeMale,
        ICSexTypeFemal
    }

    public enum ICUpgradeStatus {
        ICUpgradeStatusSuccess,
        ICUpgradeStatusUpgrading,
        ICUpgradeStatusFail,
        ICUpgradeStatusFailFileInvalid,
        ICUpgradeStatusFailNotSupport
    }

    public enum ICWeightUnit {
        ICWeightUnitKg,
        ICWeightUnitLb,
        ICWeightUnitSt,
        ICWeightUnitJin
    }
}

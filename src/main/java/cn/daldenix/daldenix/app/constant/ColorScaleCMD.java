/*
 * Limits annotated ints, through Android lint's IntDef check, to the values 1, 2 and 3. SOURCE
 * retention drops the annotation after compilation.
 */
package cn.daldenix.daldenix.app.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ColorScaleCMD.UnitChange, ColorScaleCMD.NewFirmwareOta, ColorScaleCMD.AllPack})
@Retention(RetentionPolicy.SOURCE)
public @interface ColorScaleCMD { //设置命令:0x01单位修改命令\r\n0x02设备重启命令 \r\n0x03所有设置一下发
    int UnitChange = 0x01;
    int NewFirmwareOta = 0x02;
    int AllPack = 0x03;

}

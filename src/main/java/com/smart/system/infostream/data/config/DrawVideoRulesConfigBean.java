/*
 * Holds draw-video ad rules that Gson parses from JSON, each exposed through a read-only getter.
 * Barrage settings come in two sets: portrait ints with initializer defaults, and optional
 * landscape Integers. Each barrage getter takes an isLandscape flag and returns the landscape
 * value only when the flag is true and that value was set. With no setters, values change only
 * through deserialization.
 */
package com.smart.system.infostream.data.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DrawVideoRulesConfigBean {

      /**
       * No initializer, so this stays 0 when the JSON lacks the key; drawAdInterval behaves the
       * same way.
       */
      @SerializedName("drawAdFirstPosition")
      @Expose
      private int drawAdFirstPosition;
      @SerializedName("drawAdInterval")
      @Expose
      private int drawAdInterval;
      /**
       * Field initializers act as defaults, because Gson builds the object through the implicit
       * no-arg constructor and overwrites only the keys present in the JSON.
       */
      @SerializedName("bottomAdStartDelay")
      @Expose
      private int bottomAdStartDelay = 5000;
      @SerializedName("bottomAdRepeatDelay")
      @Expose
      private int bottomAdRepeatDelay = 0;
      @SerializedName("bottomAdRepeatMaxCount")
      @Expose
      private int bottomAdRepeatMaxCount = 0;
      @SerializedName("barrageAdQueueSize")
      @Expose
      private int barrageAdQueueSize = 2;
      @SerializedName("barrageAdMaxNum")
      @Expose
      private int barrageAdMaxNum = 10;
      @SerializedName("barrageAdRepeatCount")
      @Expose
      private int barrageAdRepeatCount = 3;
      /**
       * 10 * 1000 evaluates to 10000, the same default used by barrageAdInterval.
       */
      @SerializedName("barrageAdFirstDelay")
      @Expose
      private int barrageAdFirstDelay = 10 * 1000;
      @SerializedName("barrageAdInterval")
      @Expose
      private int barrageAdInterval = 10 * 1000;

      /**
       * Boxed Integer so an absent key stays null, which the landscape getters read as "use the
       * portrait value"; a primitive int would default to 0 and silently override it.
       */
      @SerializedName("landBarrageAdQueueSize")
      @Expose
      private Integer landBarrageAdQueueSize;
      @SerializedName("landBarrageAdMaxNum")
      @Expose
      private Integer landBarrageAdMaxNum;
      @SerializedName("landBarrageAdRepeatCount")
      @Expose
      private Integer landBarrageAdRepeatCount;
      @SerializedName("landBarrageAdFirstDelay")
      @Expose
      private Integer landBarrageAdFirstDelay;
      @SerializedName("landBarrageAdInterval")
      @Expose
      private Integer landBarrageAdInterval;

      /**
       * Example: with isLandscape true and landBarrageAdFirstDelay null, the result is
       * barrageAdFirstDelay (10000 by default). If the landscape field were 3000, the result would
       * be 3000. With isLandscape false, the landscape field is ignored. The nonNull check runs
       * before unboxing, so a null never throws here.
       */
      public int getBarrageAdFirstDelay(boolean isLandscape) {
            return isLandscape && Objects.nonNull(landBarrageAdFirstDelay) ? landBarrageAdFirstDelay : barrageAdFirstDelay;
      }

      public int getBarrageAdInterval(boolean isLandscape) {
            return isLandscape && Objects.nonNull(landBarrageAdInterval) ? landBarrageAdInterval : barrageAdInterval;
      }

      /**
       * Uses the same fallback rule as the other four barrage getters.
       */
      public int getBarrageAdMaxNum(boolean isLandscape) {
            return isLandscape && Objects.nonNull(landBarrageAdMaxNum) ? landBarrageAdMaxNum : barrageAdMaxNum;
      }

      public int getBarrageAdQueueSize(boolean isLandscape) {
            return isLandscape && Objects.nonNull(landBarrageAdQueueSize) ? landBarrageAdQueueSize : barrageAdQueueSize;
      }

      public int getBarrageAdRepeatCount(boolean isLandscape) {
            return isLandscape && Objects.nonNull(landBarrageAdRepeatCount) ? landBarrageAdRepeatCount : barrageAdRepeatCount;
      }

      public int getBottomAdRepeatDelay() {
            return bottomAdRepeatDelay;
      }

      public int getBottomAdRepeatMaxCount() {
            return bottomAdRepeatMaxCount;
      }

      public int getBottomAdStartDelay() {
            return bottomAdStartDelay;
      }

      public int getDrawAdFirstPosition() {
            return drawAdFirstPosition;
      }

      public int getDrawAdInterval() {
            return drawAdInterval;
      }

      /**
       * Prints every field, including null landscape values, so the log shows which landscape
       * overrides were absent.
       */
      @Override
      public String toString() {
            return "DrawVideoRulesConfigBean{" +
                    "drawAdFirstPosition=" + drawAdFirstPosition +
                    ", drawAdInterval=" + drawAdInterval +
                    ", bottomAdStartDelay=" + bottomAdStartDelay +
                    ", bottomAdRepeatDelay=" + bottomAdRepeatDelay +
                    ", bottomAdRepeatMaxCount=" + bottomAdRepeatMaxCount +
                    ", barrageAdQueueSize=" + barrageAdQueueSize +
                    ", barrageAdMaxNum=" + barrageAdMaxNum +
                    ", barrageAdRepeatCount=" + barrageAdRepeatCount +
                    ", barrageAdFirstDelay=" + barrageAdFirstDelay +
                    ", barrageAdInterval=" + barrageAdInterval +
                    ", landBarrageAdQueueSize=" + landBarrageAdQueueSize +
                    ", landBarrageAdMaxNum=" + landBarrageAdMaxNum +
                    ", landBarrageAdRepeatCount=" + landBarrageAdRepeatCount +
                    ", landBarrageAdFirstDelay=" + landBarrageAdFirstDelay +
                    ", landBarrageAdInterval=" + landBarrageAdInterval +
                    '}';
      }
}

package com.pelvofen.core.model.network;

import dd.MathUtils;
import dd.l_2;

import kotlin.random.Random;

import app.common.AppConfig;

import annotation.NonNull2;

public final class CreateProjectRespKt {
    @NonNull2
    public static final CreateProjectResp createOfflineProjectData(){
        // The offline id is ten times the session id plus a random value bounded by 0 and 9, so
        // session 42 gives an id from 420.
        return new CreateProjectResp(
                0,
                new CreateProjectData(
                        10 * AppConfig.Companion.getSessionId() + MathUtils.random(new l_2(0, 9), Random.Default),  // 离线项目 id
                        true),
                1,
                null
        );
    }
}

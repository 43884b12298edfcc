package app.media.detail;

import java.util.List;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;

/** Тип для Gson-десериализации списка статусов. */
public final class StatusListType extends com.google.gson.reflect.TypeToken<List<? extends Status>> {}

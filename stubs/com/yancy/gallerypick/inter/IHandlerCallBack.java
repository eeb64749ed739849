// Stand-in for the GalleryPick library's result callback, written from how the app uses it: this
// app's build can't have the real library. onStart when the picker opens; then onSuccess with the
// picked images' file paths, onCancel when the user backs out, or onError when no picker is
// available or a picked image can't be read; onFinish last in every case.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}

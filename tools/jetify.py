#!/usr/bin/env python3
"""Rewrites the old support-library names in a jar's classes to their androidx names (what Gradle's
jetifier does for AARs built against android.support, e.g. SmartRefreshLayout 2.1.0). usage: jetify.py JAR"""
import struct, sys, zipfile, shutil

MAP = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/v4/app/", "androidx/fragment/app/"),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def rewrite(data):
    out = bytearray(data[:10]); count = struct.unpack(">H", data[8:10])[0]; pos = 10; i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n].decode("latin-1")
            for old, new in MAP:
                s = s.replace(old, new)
            b = s.encode("latin-1")
            out += bytes([1]) + struct.pack(">H", len(b)) + b; pos += 3 + n
        else:
            size = SIZES[tag]; out += data[pos:pos + 1 + size]; pos += 1 + size
            if tag in (5, 6): i += 1
        i += 1
    return bytes(out + data[pos:])

jar = sys.argv[1]
with zipfile.ZipFile(jar) as z:
    names = z.namelist()
    # a jar that holds android.support classes itself (androidx core's AIDL stubs) is left as it is
    if any(n.startswith("android/support/") for n in names) or \
            not any(b"android/support/" in z.read(n) for n in names if n.endswith(".class")):
        sys.exit(0)
with zipfile.ZipFile(jar) as zin, zipfile.ZipFile(jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as zout:
    for item in zin.infolist():
        data = zin.read(item.filename)
        if item.filename.endswith(".class") and b"android/support/" in data:
            data = rewrite(data)
        zout.writestr(item, data)
shutil.move(jar + ".tmp", jar)

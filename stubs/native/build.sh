#!/bin/sh
# Builds the native stand-ins for the app's engines cldb and CLDP (not in the tree) into the
# folder given as $1: libcldb.so and libCLDP.so, for the machine's own architecture (x86_64 or
# aarch64). Load them with -Duniffi.component.cldb.libraryOverride=<folder>/libcldb.so and
# -Duniffi.component.CLDP.libraryOverride=<folder>/libCLDP.so.
set -e
out=${1:?usage: build.sh <output folder>}
src=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out"
gcc -shared -fPIC -O2 -o "$out/libcldb.so" "$src/cldb.c" -lpthread
gcc -shared -fPIC -O2 -o "$out/libCLDP.so" "$src/cldp.c" -lpthread

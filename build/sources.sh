#!/bin/bash
# Called by Maven (generate-sources): copies src/main/java to target/src-main less the files that
# do not compile yet ($2.., paths under src/main/java, named in the pom's <excluded.sources>).
set -euo pipefail
T=$(realpath -m "$1"); shift
rm -rf "$T/src-main"; mkdir -p "$T"
cp -r src/main/java "$T/src-main"
for f in "$@"; do rm -rf "$T/src-main/$f"; done
